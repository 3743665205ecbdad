/*
 * Stores all thirteen arguments of one b0_2.a call plus the masks A, B and C, so the call can be
 * repeated from just a Composer and an Integer. Unlike b_2 and c_2, it keeps the pieces for both
 * axes (the l_2 and e_2 arrangements and the b_2 and c_2 alignments) together with the flag n.
 * invoke forwards them in constructor order, so reordering the constructor's parameters changes
 * which slot each value reaches.
 */
package androidx.compose.foundation.lazy;

import app.media.util.StringResources;
import androidx.compose.foundation.gestures.y0_2;
import androidx.compose.foundation.layout.t2_2;
import androidx.compose.foundation.p1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class y_2 implements kotlin.jvm.functions.Function2 {
    public final Modifier c;
    public final LazyListState d;
    public final t2_2 f;
    public final boolean g;
    public final boolean n;
    public final y0_2 p;
    public final boolean s;
    public final p1_2 t;
    public final androidx.compose.ui.d_2.b_2 v;
    public final androidx.compose.foundation.layout.k_2.l_2 w;
    public final androidx.compose.ui.d_2.c_2 x;
    public final androidx.compose.foundation.layout.k_2.e_2 y;
    public final kotlin.jvm.functions.Function1 z;
    public final int A;
    public final int B;
    public final int C;

    public y_2(Modifier modifier, LazyListState lazyListState, t2_2 contentPadding, boolean reverseLayout, boolean isVertical, y0_2 flingBehavior, boolean userScrollEnabled, p1_2 overscrollEffect, androidx.compose.ui.d_2.b_2 horizontalAlignment, androidx.compose.foundation.layout.k_2.l_2 verticalArrangement, androidx.compose.ui.d_2.c_2 verticalAlignment, androidx.compose.foundation.layout.k_2.e_2 horizontalArrangement, kotlin.jvm.functions.Function1 content, int changed, int changed1, int defaults) {
        this.c = modifier;
        this.d = lazyListState;
        this.f = contentPadding;
        this.g = reverseLayout;
        this.n = isVertical;
        this.p = flingBehavior;
        this.s = userScrollEnabled;
        this.t = overscrollEffect;
        this.v = horizontalAlignment;
        this.w = verticalArrangement;
        this.x = verticalAlignment;
        this.y = horizontalArrangement;
        this.z = content;
        this.A = changed;
        this.B = changed1;
        this.C = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer first argument throws ClassCastException, and the Integer is checked only
        // for type and null.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Only A gets bit 0 set, while B passes through updateChangedFlags unchanged and C goes
        // raw, so A = 0 enters as 1 but B = 0 stays 0.
        int updatedChanged = StringResources.updateChangedFlags(this.A | 1);
        int updatedChanged1 = StringResources.updateChangedFlags(this.B);
        b0_2.a(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, this.v, this.w, this.x, this.y, this.z, composer, updatedChanged, updatedChanged1, this.C);
        return Unit.INSTANCE;
    }
}
