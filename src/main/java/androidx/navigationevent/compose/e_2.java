/*
 * Captures the arguments of an f1_2.n call, led by a g_2 state, two booleans and four callbacks,
 * and replays it when invoked as a two-argument function. The composer comes from the first
 * argument, and the second argument is unboxed and dropped.
 */
package androidx.navigationevent.compose;

import androidx.compose.foundation.lazy.layout.f1_2;
import androidx.compose.runtime.j;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class e_2
implements Function2 {
    public final g_2 c;
    public final boolean d;
    public final Function0 f;
    public final Function0 g;
    public final boolean n;
    public final Function0 p;
    public final Function0 s;
    public final int t;

    public e_2(g_2 c, boolean d, Function0 f, Function0 g, boolean n, Function0 p, Function0 s, int t) {
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.n = n;
        this.p = p;
        this.s = s;
        this.t = t;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        j composer = (j)object;
        ((Number)object2).intValue();
        // Sets the lowest bit of the stored flags t for each replay without changing t, so a
        // stored 0 goes through updateChangedFlags as 1.
        int changed = StringResources.updateChangedFlags(this.t | 1);
        f1_2.n(this.c, this.d, this.f, this.g, this.n, this.p, this.s, composer, changed);
        return Unit.INSTANCE;
    }
}
