/*
 * Adapts a three-argument block to a four-argument item callback. The Integer second argument is
 * dropped, and the u_2 scope, the Composer and the masked flags are forwarded.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class l_2 implements kotlin.jvm.functions.Function4 {
    public final Function3 c;

    public l_2(Function3 block) {
        this.c = block;
    }

    @Override // io.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        u_2 itemScope = (u_2) obj;
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue = ((Integer) obj4).intValue();
        // When bits 1 and 2 are both clear, they are filled from O(itemScope): 4 if it returns
        // true, 2 otherwise. For example, incoming flags 0 become 4 or 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.O(itemScope) ? 4 : 2;
        }
        // The second argument to s is false only when bits 0, 1 and 7 read exactly 0x82; for flags
        // 0x82, s receives (0, false).
        if (composer.s(intValue & 1, (intValue & 0x83) != 130)) {
            // Only bits 1 to 3 (mask 0xe) reach the block, so flags 0x86 are passed on as 6.
            this.c.invoke(itemScope, composer, Integer.valueOf(intValue & 0xe));
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
