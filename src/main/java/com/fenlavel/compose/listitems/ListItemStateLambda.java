/*
 * Records the inputs of one InboxItemLayoutKt.PreviewLine call (the preview text, sender, status
 * badge, typing data and display flags) and replays that call with the Composer given to invoke.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.Composer;

import app.inbox.MessageStatus;
import app.inbox.PreviewUser;
import app.inbox.TypingUsers;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListItemStateLambda implements Function2 {
    public final String text;
    /**
     * Declared second but passed to the constructor last. invoke sets bit 0 before
     * updateChangedFlags, so 8 becomes 9.
     */
    public final int changed;
    public final PreviewUser sender;
    public final boolean highlighted;

    public final boolean muted;

    public final MessageStatus badge;

    public final TypingUsers itemData;

    public final boolean unread;

    public final boolean archived;

    public final boolean selected;

    public ListItemStateLambda(String text, PreviewUser sender, boolean highlighted, boolean muted, MessageStatus badge, TypingUsers itemData, boolean unread, boolean archived, boolean selected, int changed) {
        this.text = text;
        this.sender = sender;
        this.highlighted = highlighted;
        this.muted = muted;
        this.badge = badge;
        this.itemData = itemData;
        this.unread = unread;
        this.archived = archived;
        this.selected = selected;
        this.changed = changed;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is cast and dropped, so only a null or non-Integer value changes
        // the outcome, by throwing.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
        // Nine stored values in constructor order come before the composer and the derived flags.
        InboxItemLayoutKt.PreviewLine(this.text, this.sender, this.highlighted, this.muted, this.badge, this.itemData, this.unread, this.archived, this.selected, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
