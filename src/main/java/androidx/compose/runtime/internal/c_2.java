/*
 * Holds a ComposableLambdaImpl with eight captured arguments and a changed value, and replays the
 * call later. invoke takes the composer and checks that the incoming changed argument is an
 * Integer but otherwise ignores it. It then passes all eight values, the composer and flags
 * derived from the stored w to the lambda's invoke.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class c_2 implements Function2 {
    public final ComposableLambdaImpl c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object p;
    public final Object s;
    public final Object t;
    public final Object v;
    public final int w;

    public c_2(ComposableLambdaImpl lambda, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7,
            Object p8, int changed) {
        this.c = lambda;
        this.d = p1;
        this.f = p2;
        this.g = p3;
        this.n = p4;
        this.p = p5;
        this.s = p6;
        this.t = p7;
        this.v = p8;
        this.w = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit is OR'd in after updateChangedFlags, so it is set whatever that call
        // returns; e.g. w = 6 gives updateChangedFlags(6) | 1.
        int flags = StringResources.updateChangedFlags(w) | 1;
        c.invoke(d, f, g, n, p, s, t, v, composer, flags);
        return Unit.INSTANCE;
    }
}
