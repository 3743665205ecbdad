/*
 * Binds a position and a character so that a no-argument click action can later report both to
 * onInput, index first.
 */
package com.fenlavel.chat.booper.onboarding.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CharacterInputAction implements Function0 {
    public final Function2 onInput;
    public final int index;
    public final Character character;

    public CharacterInputAction(Function2 onInput, int index, Character character) {
        this.onInput = onInput;
        this.index = index;
        this.character = character;
    }

    @Override
    public final Object invoke() {
        Character ch = character;
        // index is boxed to Integer because Function2.invoke takes objects. character is already a
        // reference and may be null.
        Integer idx = index;
        onInput.invoke(idx, ch);
        return Unit.INSTANCE;
    }
}
