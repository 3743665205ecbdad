/*
 * Captures the arguments of one h_2.a call and replays that call each time it is invoked with a
 * Composer. The Integer argument is unboxed and then ignored. The cells, modifier, grid state,
 * padding, both arrangements, fling behaviour, reverse flag, overscroll effect and content lambda
 * are passed in the same order they were given to the constructor.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import kotlin.Unit;

public final class f_2 implements kotlin.jvm.functions.Function2 {
    public final b_2 c;
    public final Modifier d;
    public final LazyGridState f;
    public final PaddingValues g;
    public final Arrangement.Vertical n;
    public final Arrangement.Horizontal p;
    public final FlingBehavior s;
    public final boolean t;
    public final OverscrollEffect v;
    public final kotlin.jvm.functions.Function1 w;
    /**
     * x holds the caller's changed flags and y its default flags; invoke uses both, and the
     * constructor does not check either.
     */
    public final int x;
    public final int y;

    public f_2(b_2 cells, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean reverseLayout, OverscrollEffect overscrollEffect, kotlin.jvm.functions.Function1 content, int changedFlags, int defaultFlags) {
        this.c = cells;
        this.d = modifier;
        this.f = lazyGridState;
        this.g = paddingValues;
        this.n = vertical;
        this.p = horizontal;
        this.s = flingBehavior;
        this.t = reverseLayout;
        this.v = overscrollEffect;
        this.w = content;
        this.x = changedFlags;
        this.y = defaultFlags;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The composer goes between the content lambda and the two ints. x has bit 0 set before it
        // goes through updateChangedFlags, and y is passed raw; for example x = 4 reaches
        // updateChangedFlags as 5.
        h_2.a(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, this.v, this.w, composer, StringResources.updateChangedFlags(this.x | 1), this.y);
        return Unit.INSTANCE;
    }
}
