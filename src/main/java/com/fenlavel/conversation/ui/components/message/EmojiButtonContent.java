/*
 * Calls EmojiPanelKt.EmojiButton again with the modifier, emoji, size, selection flag and click
 * callback captured at construction, and returns Unit.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import recompose.ChangedFlags;

public final class EmojiButtonContent implements Function2 {

    /**
     * Set once from the constructor, and the same mask is reused on every invoke.
     */
    public final int changedFlags;

    public final int defaultFlags;

    public final Modifier modifier;

    public final String emoji;

    public final float size;

    public final boolean isSelected;

    public final Function0 onClick;

    public EmojiButtonContent(Modifier modifier, String emoji, float size, boolean isSelected, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.emoji = emoji;
        this.size = size;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask from the caller is ignored. The captured changedFlags gets its lowest bit set
        // before ChangedFlags.updateChangedFlags, so a stored 6 goes in as 7. defaultFlags is
        // passed through unchanged.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        EmojiPanelKt.EmojiButton(this.modifier, this.emoji, this.size, this.isSelected, this.onClick, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
