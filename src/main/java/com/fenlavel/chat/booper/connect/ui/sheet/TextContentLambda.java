/*
 * Composable text lambda of a Composer and boxed change flags, with behaviour chosen by kind. Kind
 * 0 passes the text to ChatListVisibilityKt.buildSelectedText and returns its result. Kind 1 and
 * every other kind draw the stored text with default styling, guarded by the same low-bit test on
 * the change flags.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import androidx.compose.material3.li;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class TextContentLambda implements Function2 {
    public final int kind;
    public final String text;

    public TextContentLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                return ChatListVisibilityKt.buildSelectedText(this.text, composer, changed);
            }
            // This branch and the default branch have identical bodies, so kind 1 and any other
            // kind above 0 produce the same output.
            case 1: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // The draw runs unless the two lowest bits of changed equal 2; changed 3 draws,
                // changed 2 goes to composer.H().
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // Same rule as kind 1: the test fails only when changed has low bits 10, as with
                // changed 2 or 6.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
