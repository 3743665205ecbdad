/*
 * Replays one of two composable calls with captured arguments: kind 0 calls TextLinkScope.b with
 * keys and a block, and any other kind calls a ComposableLambdaImpl with the two captured values.
 * The changed argument passed to invoke is ignored in both.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import app.media.util.StringResources;

public final class k3 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final Object n;
    public final int d;

    public k3(Object first, Object second, Object third, int changed, int kind) {
        c = kind;
        f = first;
        g = second;
        n = third;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (c) {
            case 0:
                {
                    TextLinkScope scope = (TextLinkScope) this.f;
                    Object[] keys = (Object[]) this.g;
                    kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) this.n;
                    Composer composer = (Composer) composerArg;
                    scope.b(keys, block, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.f;
                    Composer composer = (Composer) composerArg;
                    // Unlike kind 0, bit 1 is ORed in after updateChangedFlags and not before it.
                    int flags = StringResources.updateChangedFlags(d) | 1;
                    lambda.c(this.g, this.n, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
