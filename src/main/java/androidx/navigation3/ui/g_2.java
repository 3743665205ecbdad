/*
 * Wraps c so that its result is rebuilt as a new p_2 that keeps the a and b parts but takes d as
 * its third value.
 */
package androidx.navigation3.ui;

import androidx.compose.animation.p_2;

import kotlin.jvm.functions.Function1;

public final class g_2
implements Function1 {
    public final Function1 c;
    public final float d;

    public g_2(float d, Function1 c) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final Object invoke(Object object) {
        androidx.compose.animation.f_2 scope = (androidx.compose.animation.f_2)object;
        // c runs twice per call with the same scope, so a comes from the first result and b from
        // the second.
        return new p_2(((p_2)this.c.invoke(scope)).a, ((p_2)this.c.invoke(scope)).b, this.d, null);
    }
}
