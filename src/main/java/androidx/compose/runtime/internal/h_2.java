/*
 * Deferred call of a ComposableLambdaImpl with four captured arguments. invoke checks that the
 * incoming changed argument is an Integer, then forwards d, f, g and n with the composer and flags
 * built from the stored p.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class h_2 implements Function2 {
    public final ComposableLambdaImpl c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object n;
    public final int p;

    public h_2(ComposableLambdaImpl lambda, Object p1, Object p2, Object p3, Object p4, int changed) {
        this.c = lambda;
        this.d = p1;
        this.f = p2;
        this.g = p3;
        this.n = p4;
        this.p = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is set after updateChangedFlags, so it is present regardless of p; e.g. p
        // = 0 gives updateChangedFlags(0) | 1.
        int flags = StringResources.updateChangedFlags(p) | 1;
        c.invoke(d, f, g, n, composer, flags);
        return Unit.INSTANCE;
    }
}
