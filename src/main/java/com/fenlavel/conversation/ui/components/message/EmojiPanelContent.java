/*
 * Defers a call to EmojiPanelKt.EmojiPanelFullSearchableContent until invoke supplies a Composer.
 * invoke recomputes the change mask for that call and returns Unit.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import recompose.ChangedFlags;

/**
 * Re-runs EmojiPanelFullSearchableContent with the modifier, view model, layout values and emoji list captured at
 * construction.
 */
public final class EmojiPanelContent implements Function2 {

    public final int changedFlags;

    public final int defaultFlags;

    public final Modifier modifier;

    public final EmojiSearchViewModel emojiSearchViewModel;

    public final float itemSize;

    /**
     * columns is passed as given. Nothing here stops a zero or negative value from reaching the
     * callee.
     */
    public final int columns;

    public final boolean showSearch;

    public final boolean showRecents;

    public final boolean showSkinTones;

    /**
     * The list is kept by reference, so changes made to it after construction show up on the next
     * invoke.
     */
    public final List emojis;

    public final float spacing;

    /**
     * This is a raw Function1, so the argument it receives when an emoji is chosen is decided by
     * the callee.
     */
    public final Function1 onEmojiSelected;

    public EmojiPanelContent(Modifier modifier, EmojiSearchViewModel emojiSearchViewModel, float itemSize, int columns, boolean showSearch, boolean showRecents, boolean showSkinTones, List emojis, float spacing, Function1 onEmojiSelected, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.emojiSearchViewModel = emojiSearchViewModel;
        this.itemSize = itemSize;
        this.columns = columns;
        this.showSearch = showSearch;
        this.showRecents = showRecents;
        this.showSkinTones = showSkinTones;
        this.emojis = emojis;
        this.spacing = spacing;
        this.onEmojiSelected = onEmojiSelected;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only changedFlags gets its lowest bit set before updateChangedFlags, so 0 becomes 1, for
        // example. defaultFlags is forwarded as captured. The caller's changedArg is unboxed and
        // then discarded.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        EmojiPanelKt.EmojiPanelFullSearchableContent(this.modifier, this.emojiSearchViewModel, this.itemSize, this.columns, this.showSearch, this.showRecents, this.showSkinTones, this.emojis, this.spacing, this.onEmojiSelected, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
