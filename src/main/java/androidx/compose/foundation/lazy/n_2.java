/*
 * Adapts the four-argument lambda c to a three-argument call by inserting the stored index d as
 * its second argument.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class n_2 implements Function3 {
    public final ComposableLambdaImpl c;
    public final int d;

    public n_2(ComposableLambdaImpl composableLambdaImpl, int index) {
        this.c = composableLambdaImpl;
        this.d = index;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        e_2 scope = (e_2) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Integer) p3).intValue();
        // When bits 1 and 2 are both clear, one is set from composer.O(scope): 4 if it returns
        // true, otherwise 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.O(scope) ? 4 : 2;
        }
        // The test is false only when mask & 19 equals 18; for example, mask 18 leads to
        // composer.H, while mask 4 invokes c with 4 & 14 = 4.
        if (composer.s(intValue & 1, (intValue & 19) != 18)) {
            this.c.invoke(scope, Integer.valueOf(this.d), composer, Integer.valueOf(intValue & 14));
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
