/*
 * Deferred call of z_2.a with the stored j2_2 and block. invoke casts the composer, checks that
 * the changed argument is an Integer, and passes flags built from the stored changed value.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class y_2 implements Function2 {
    public final j2_2 c;
    public final Function2 d;
    public final int f;

    public y_2(j2_2 content, Function2 block, int changed) {
        this.c = content;
        this.d = block;
        this.f = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Here the low bit is set on f before updateChangedFlags, not after it.
        int flags = StringResources.updateChangedFlags(f | 1);
        z_2.a(c, d, composer, flags);
        return Unit.INSTANCE;
    }
}
