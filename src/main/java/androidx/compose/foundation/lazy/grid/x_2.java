/*
 * Captures the arguments of one b0_2.a call and replays that call with the given Composer on each
 * invocation, ignoring the Integer argument. Compared with f_2, it holds an o0_2 where f_2 holds
 * cells, and it passes the two arrangements after the overscroll effect rather than after the
 * padding.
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

public final class x_2 implements kotlin.jvm.functions.Function2 {
    public final Modifier c;
    public final LazyGridState d;
    public final o0_2 f;
    public final PaddingValues g;
    public final FlingBehavior n;
    public final boolean p;
    public final OverscrollEffect s;
    public final Arrangement.Vertical t;
    public final Arrangement.Horizontal v;
    public final kotlin.jvm.functions.Function1 w;
    /**
     * x is the caller's changed flags and y its default flags, read only when invoke forwards
     * them.
     */
    public final int x;
    public final int y;

    public x_2(Modifier modifier, LazyGridState lazyGridState, o0_2 slots, PaddingValues paddingValues, FlingBehavior flingBehavior, boolean reverseLayout, OverscrollEffect overscrollEffect, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, kotlin.jvm.functions.Function1 content, int changedFlags, int defaultFlags) {
        this.c = modifier;
        this.d = lazyGridState;
        this.f = slots;
        this.g = paddingValues;
        this.n = flingBehavior;
        this.p = reverseLayout;
        this.s = overscrollEffect;
        this.t = vertical;
        this.v = horizontal;
        this.w = content;
        this.x = changedFlags;
        this.y = defaultFlags;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on in the changed flags; the default flags are passed raw,
        // as f_2 passes its defaults.
        int updateChangedFlags = StringResources.updateChangedFlags(this.x | 1);
        int updateChangedFlags2 = this.y;
        // These locals copy the fields in the order b0_2.a takes its parameters, which is not the
        // order of the field letters.
        Modifier modifier = this.c;
        LazyGridState lazyGridState = this.d;
        o0_2 slots = this.f;
        PaddingValues paddingValues = this.g;
        FlingBehavior flingBehavior = this.n;
        boolean z = this.p;
        OverscrollEffect overscrollEffect = this.s;
        Arrangement.Vertical vertical = this.t;
        Arrangement.Horizontal horizontal = this.v;
        kotlin.jvm.functions.Function1 function1 = this.w;
        // The composer goes between the content lambda and the two flag ints; for example, x = 6
        // reaches updateChangedFlags as 7.
        b0_2.a(modifier, lazyGridState, slots, paddingValues, flingBehavior, z, overscrollEffect, vertical, horizontal, function1, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
