/*
 * Holds every argument of one d_2.b call, along with the masks w and x, so the call can be
 * repeated later from just a Composer and an Integer. It mirrors b_2, except that it stores an e_2
 * arrangement and a c_2 alignment and has no reverse-layout flag, so nine values are forwarded
 * instead of ten.
 */
package androidx.compose.foundation.lazy;

import app.media.util.StringResources;
import androidx.compose.foundation.gestures.y0_2;
import androidx.compose.foundation.layout.t2_2;
import androidx.compose.foundation.p1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class c_2 implements kotlin.jvm.functions.Function2 {
    public final Modifier c;
    public final LazyListState d;
    public final t2_2 f;
    public final androidx.compose.foundation.layout.k_2.e_2 g;
    public final androidx.compose.ui.d_2.c_2 n;
    public final y0_2 p;
    public final boolean s;
    public final p1_2 t;
    public final kotlin.jvm.functions.Function1 v;
    public final int w;
    public final int x;

    public c_2(Modifier modifier, LazyListState lazyListState, t2_2 contentPadding, androidx.compose.foundation.layout.k_2.e_2 horizontalArrangement, androidx.compose.ui.d_2.c_2 verticalAlignment, y0_2 flingBehavior, boolean userScrollEnabled, p1_2 overscrollEffect, kotlin.jvm.functions.Function1 content, int changed, int defaults) {
        this.c = modifier;
        this.d = lazyListState;
        this.f = contentPadding;
        this.g = horizontalArrangement;
        this.n = verticalAlignment;
        this.p = flingBehavior;
        this.s = userScrollEnabled;
        this.t = overscrollEffect;
        this.v = content;
        this.w = changed;
        this.x = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast throws ClassCastException for a non-Composer argument, and the Integer's value
        // is only checked, never used.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is set on w before the flags are updated, so w = 0 enters as 1, and x is forwarded
        // raw.
        int updatedChanged = StringResources.updateChangedFlags(this.w | 1);
        d_2.b(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, this.v, composer, updatedChanged, this.x);
        return Unit.INSTANCE;
    }
}
