/*
 * Deferred call of a ComposableLambdaImpl with six captured arguments. invoke casts the composer,
 * checks that the changed argument is an Integer without using it, and forwards d, f, g, n, p and
 * s with the composer and flags derived from the stored t.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class j implements Function2 {
    public final ComposableLambdaImpl c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object p;
    public final Object s;
    public final int t;

    public j(ComposableLambdaImpl lambda, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, int changed) {
        this.c = lambda;
        this.d = p1;
        this.f = p2;
        this.g = p3;
        this.n = p4;
        this.p = p5;
        this.s = p6;
        this.t = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags come from the stored t with the lowest bit forced on afterwards; e.g. t = 2 yields
        // updateChangedFlags(2) | 1.
        int flags = StringResources.updateChangedFlags(t) | 1;
        c.invoke(d, f, g, n, p, s, composer, flags);
        return Unit.INSTANCE;
    }
}
