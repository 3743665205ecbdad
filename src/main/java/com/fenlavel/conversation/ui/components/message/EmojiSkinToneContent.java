/*
 * Calls EmojiPanelKt.EmojiSkinToneSelector again with the captured modifier, size, emoji, expanded
 * flag, toggle callback, current skin tone and selection callback whenever invoke is called with a
 * Composer.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.emoji.EmojiSkinTone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import recompose.ChangedFlags;

public final class EmojiSkinToneContent implements Function2 {

    public final int changedFlags;

    public final Modifier modifier;

    public final float size;

    public final String emoji;

    public final boolean isExpanded;

    public final Function0 onToggle;

    /**
     * Passed to the selector exactly as captured. invoke never replaces it, so showing a different
     * tone needs a new instance.
     */
    public final EmojiSkinTone skinTone;

    public final Function1 onSkinToneSelected;

    public EmojiSkinToneContent(Modifier modifier, float size, String emoji, boolean isExpanded, Function0 onToggle, EmojiSkinTone skinTone, Function1 onSkinToneSelected, int changedFlags) {
        this.modifier = modifier;
        this.size = size;
        this.emoji = emoji;
        this.isExpanded = isExpanded;
        this.onToggle = onToggle;
        this.skinTone = skinTone;
        this.onSkinToneSelected = onSkinToneSelected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit of the captured mask is set before updateChangedFlags. 0 is passed as the
        // final argument because no default mask is captured here.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        EmojiPanelKt.EmojiSkinToneSelector(this.modifier, this.size, this.emoji, this.isExpanded, this.onToggle, this.skinTone, this.onSkinToneSelected, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
