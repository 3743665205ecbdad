/*
 * Replays EmojiPickerKt.EmojiPicker with a captured float and Function1. invoke casts its first
 * argument to Composer and passes changed flags from StringResources.updateChangedFlags(1).
 */
package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class EmojiPickerLambda implements Function2 {
    public final float padding;
    /**
     * Passed straight through to EmojiPicker; this class never calls it itself.
     */
    public final Function1 onEmojiSelected;

    public EmojiPickerLambda(float f, Function1 function1, int i) {
        this.padding = f;
        this.onEmojiSelected = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedInstance = StringResources.updateChangedFlags(1);
        EmojiPickerKt.EmojiPicker(this.padding, this.onEmojiSelected, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
