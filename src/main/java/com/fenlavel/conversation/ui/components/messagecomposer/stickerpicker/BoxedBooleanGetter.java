/*
 * Each invoke passes the flag fixed at construction to androidx.compose.runtime.o_2.k and returns
 * that result unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import kotlin.jvm.functions.Function0;

public final class BoxedBooleanGetter implements Function0 {
    public final boolean pad;

    public BoxedBooleanGetter(boolean pad) {
        this.pad = pad;
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.o_2.k(this.pad);
    }
}
