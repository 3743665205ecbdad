/*
 * Builds one value by passing Boolean.FALSE to androidx.compose.runtime.o_2.k and returns whatever
 * that call gives.
 */
package com.fenlavel.chat.booper.settings;

public final class CreateFalseState implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return androidx.compose.runtime.o_2.k(Boolean.FALSE);
    }
}
