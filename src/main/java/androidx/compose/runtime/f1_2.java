/*
 * Function3 that, given a scope, a composer and a changed mask, first sets scope bits when the
 * mask carries none. It then either calls w with the stored content and the scope, or calls H,
 * depending on what s returns.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class f1_2 implements Function3 {
    public final e1_2 c;

    public f1_2(e1_2 content) {
        this.c = content;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int param = (Integer) changedArg;
        if ((param & 6) == 0) {
            // When bits 2 and 4 are both clear, bit 8 picks D over O, and a true result adds 4
            // while a false one adds 2; e.g. param 0 with O(scope) true becomes 4.
            param |= ((param & 8) == 0 ? composer.O(scope) : composer.D(scope)) ? 4 : 2;
        }
        // The second argument is false only when bits 1, 2 and 16 read as clear, set and set, such
        // as param 18 or 22.
        if (composer.s(param & 1, (param & 0x13) != 18)) {
            composer.w(c, scope);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
