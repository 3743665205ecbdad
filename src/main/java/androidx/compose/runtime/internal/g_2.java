/*
 * Deferred call of a ComposableLambdaImpl with nine captured arguments. invoke casts the composer,
 * checks that the incoming changed argument is an Integer without using its value, and forwards
 * the nine values in constructor order with the composer and flags built from x.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class g_2 implements Function2 {
    public final ComposableLambdaImpl c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object p;
    public final Object s;
    public final Object t;
    public final Object v;
    public final Object w;
    /**
     * Changed value captured with the arguments; invoke builds its flags from this, not from the
     * changed value it receives.
     */
    public final int x;

    public g_2(ComposableLambdaImpl lambda, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7,
            Object p8, Object p9, int changed) {
        this.c = lambda;
        this.d = p1;
        this.f = p2;
        this.g = p3;
        this.n = p4;
        this.p = p5;
        this.s = p6;
        this.t = p7;
        this.v = p8;
        this.w = p9;
        this.x = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 after updateChangedFlags makes the lowest bit set in every call; e.g. x = 4
        // gives updateChangedFlags(4) | 1.
        int flags = StringResources.updateChangedFlags(x) | 1;
        c.invoke(d, f, g, n, p, s, t, v, w, composer, flags);
        return Unit.INSTANCE;
    }
}
