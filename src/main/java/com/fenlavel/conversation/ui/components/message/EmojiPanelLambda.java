/*
 * Lets an emoji quick-reaction row be passed around as a two-argument function of a Composer and
 * an Integer. invoke forwards the six stored values, in constructor order, to
 * EmojiPanelKt.QuickReactionRow.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel;
import kotlin.Unit;

import java.util.List;

/**
 * Holds fixed arguments for one QuickReactionRow call. The trailing int argument is dropped.
 */
public final class EmojiPanelLambda implements kotlin.jvm.functions.Function2 {
    public final EmojiSearchViewModel viewModel;
    public final List emojis;
    public final float height;
    public final kotlin.jvm.functions.Function1 onEmojiSelected;
    public final boolean isVisible;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * The six stored objects are held by reference, so a later change inside emojis or the view
     * model shows up on the next invoke.
     */
    public EmojiPanelLambda(EmojiSearchViewModel viewModel, List emojis, float height, kotlin.jvm.functions.Function1 onEmojiSelected,
            boolean isVisible, kotlin.jvm.functions.Function0 onDismiss, int _idx) {
        this.viewModel = viewModel;
        this.emojis = emojis;
        this.height = height;
        this.onEmojiSelected = onEmojiSelected;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();
        // The caller's Integer is ignored; the constant 1 passed to updateChangedFlags supplies
        // the flags on every call.
        int changedFlags = StringResources.updateChangedFlags(1);
        EmojiPanelKt.QuickReactionRow(this.viewModel, this.emojis, this.height, this.onEmojiSelected, this.isVisible,
                this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
