/*
 * Supplies a fixed value chosen by variant: 0 yields Unit, and every other value yields
 * o_2.k(false).
 */
package com.fenlavel.chat.booper.settings;

import kotlin.Unit;

public final class ConstantStateProvider implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public ConstantStateProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            // Variant 1 and the default take the same path, so any nonzero variant behaves alike.
            case 1:
                return androidx.compose.runtime.o_2.k(Boolean.FALSE);
            default:
                return androidx.compose.runtime.o_2.k(Boolean.FALSE);
        }
    }
}
