/*
 * Confirm handler for a pack action. It clears pendingState, then passes the captured section to
 * one of two callbacks, chosen by the PackAction subtype.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.MutableState;

import com.fenlavel.media.sticker.StickerPackSection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class StickerPackClickAction implements Function0 {
    public final PackAction action;
    public final Function1 onAddClick;
    public final StickerPackSection sticker;
    public final Function1 onRemoveClick;
    public final MutableState pendingState;

    public StickerPackClickAction(PackAction action, Function1 onAddClick, StickerPackSection sticker, Function1 onRemoveClick, MutableState pendingState) {
        this.action = action;
        this.onAddClick = onAddClick;
        this.sticker = sticker;
        this.onRemoveClick = onRemoveClick;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        // pendingState is reset before any callback runs, so it is already null even if a callback
        // throws or the action matches no branch.
        this.pendingState.setValue(null);
        PackAction packAction = this.action;
        StickerPackSection packSection = this.sticker;
        // DeleteForEveryone goes to onAddClick and LeavePackRoom goes to onRemoveClick. Any other
        // subtype, or a null action (where instanceof is false), throws
        // NoWhenBranchMatchedException.
        if (packAction instanceof PackAction.DeleteForEveryone) {
            this.onAddClick.invoke(packSection);
        } else if (packAction instanceof PackAction.LeavePackRoom) {
            this.onRemoveClick.invoke(packSection);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
