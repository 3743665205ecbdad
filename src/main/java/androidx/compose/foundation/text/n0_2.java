/*
 * Holds a kind in c, an object in f, a function in g and an int in d, with the constructor taking
 * the kind as its last argument and the int before it. invoke reads the kind and the captured
 * values and then throws IllegalStateException for every kind.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;

public final class n0_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final kotlin.Function g;
    public final int d;

    public n0_2(Object obj, kotlin.Function function, int i, int i2) {
        this.c = i2;
        this.f = obj;
        this.g = function;
        this.d = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.c;
        Object obj3 = this.f;
        kotlin.Function function = this.g;
        switch (i) {
            default:
                throw new IllegalStateException("n0_2 kind 1 (AppHelpers.TapPopover) is in n0_2Unbuilt.java (not built)");
        }
    }
}
