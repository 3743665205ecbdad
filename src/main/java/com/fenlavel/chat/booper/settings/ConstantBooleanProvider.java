/*
 * A no-argument action whose result depends on the kind given at construction.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConstantBooleanProvider implements Function0 {
    public final int kind;

    public ConstantBooleanProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields Unit; every other kind, such as 1, returns whatever o_2.k produces from
        // Boolean.FALSE.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return o_2.k(Boolean.FALSE);
        }
    }
}
