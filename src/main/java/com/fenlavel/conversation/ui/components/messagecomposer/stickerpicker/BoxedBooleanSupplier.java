/*
 * Every invoke hands the constructor's flag to androidx.compose.runtime.o_2.k and returns whatever
 * that call returns.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import kotlin.jvm.functions.Function0;

public final class BoxedBooleanSupplier implements Function0 {
    public final boolean pad;

    public BoxedBooleanSupplier(boolean pad) {
        this.pad = pad;
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.o_2.k(this.pad);
    }
}
