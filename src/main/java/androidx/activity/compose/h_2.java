/*
 * Applies a stored enabled flag to both members of an o_2 holder, first a and then b, and returns
 * a k_2 built from the effect scope argument and that holder.
 */
package androidx.activity.compose;

public final class h_2 implements kotlin.jvm.functions.Function1 {
    public final o_2 c;
    public final boolean d;

    public h_2(o_2 callback, boolean enabled) {
        c = callback;
        d = enabled;
    }

    @Override
    public final Object invoke(Object arg) {
        androidx.lifecycle.compose.g_2 effectScope = (androidx.lifecycle.compose.g_2) arg;
        o_2 callback = c;
        boolean enabled = d;
        callback.a.f(enabled);
        callback.b.i(enabled);
        return new k_2(effectScope, callback);
    }
}
