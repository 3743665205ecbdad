/*
 * Holds every argument of one d_2.a call, along with the two int masks x and y, so the call can be
 * repeated later from just a Composer and an Integer. invoke casts its first argument to Composer
 * and only type-checks the second. It then forwards the ten stored values in constructor order,
 * followed by the composer, the rebuilt mask and y.
 */
package androidx.compose.foundation.lazy;

import app.media.util.StringResources;
import androidx.compose.foundation.gestures.y0_2;
import androidx.compose.foundation.layout.t2_2;
import androidx.compose.foundation.p1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class b_2 implements kotlin.jvm.functions.Function2 {
    public final Modifier c;
    public final LazyListState d;
    public final t2_2 f;
    public final boolean g;
    public final androidx.compose.foundation.layout.k_2.l_2 n;
    public final androidx.compose.ui.d_2.b_2 p;
    public final y0_2 s;
    public final boolean t;
    public final p1_2 v;
    public final kotlin.jvm.functions.Function1 w;
    public final int x;
    public final int y;

    public b_2(Modifier modifier, LazyListState lazyListState, t2_2 contentPadding, boolean reverseLayout, androidx.compose.foundation.layout.k_2.l_2 verticalArrangement, androidx.compose.ui.d_2.b_2 horizontalAlignment, y0_2 flingBehavior, boolean userScrollEnabled, p1_2 overscrollEffect, kotlin.jvm.functions.Function1 content, int changed, int defaults) {
        this.c = modifier;
        this.d = lazyListState;
        this.f = contentPadding;
        this.g = reverseLayout;
        this.n = verticalArrangement;
        this.p = horizontalAlignment;
        this.s = flingBehavior;
        this.t = userScrollEnabled;
        this.v = overscrollEffect;
        this.w = content;
        this.x = changed;
        this.y = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer throws ClassCastException here, and a null or
        // non-Integer second argument fails on the next line.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is set on x before StringResources.updateChangedFlags sees it, so an x of 0 goes
        // in as 1, while y is passed on untouched.
        int updatedChanged = StringResources.updateChangedFlags(this.x | 1);
        d_2.a(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, this.v, this.w, composer, updatedChanged, this.y);
        return Unit.INSTANCE;
    }
}
