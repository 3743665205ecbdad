/*
 * Two-argument composable lambda that shows the chat action sheet for one InboxPreview, passing
 * its selection, enabled and loading flags and a large set of per-action callbacks. invoke casts
 * the first argument to Composer, checks the second is a non-null Integer, computes the changed
 * value from a fixed constant and forwards the item, flags and callbacks in constructor order to
 * ChatActionSheetKt.ChatActionSheet.
 */
package com.fenlavel.compose;

import app.inbox.InboxPreview;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScreenComposable implements Function2 {
    public final InboxPreview item;
    public final boolean isSelected;
    /**
     * isSelected, isEnabled and isLoading are consecutive booleans, so the same ordering caution
     * applies to them as to the callbacks.
     */
    public final boolean isEnabled;
    public final boolean isLoading;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final Function1 onPin;
    public final Function1 onMute;
    public final Function1 onArchive;
    public final Function1 onMarkRead;
    public final Function1 onOpen;
    public final Function1 onShare;
    public final Function1 onCopy;
    public final Function1 onForward;
    public final Function1 onReply;
    public final Function1 onReact;
    public final Function1 onStar;
    public final Function1 onSnooze;
    public final Function1 onRemind;
    public final Function1 onBlock;
    public final Function1 onReport;
    /**
     * The only zero-argument callback; it sits between onReport and onDetails in both the
     * constructor and the call.
     */
    public final Function0 onDismiss;
    public final Function1 onDetails;

    /**
     * Almost every callback is a Function1, so the compiler cannot catch two swapped neighbours;
     * the order here, in the fields and in the call must stay identical.
     */
    public ScreenComposable(InboxPreview item, boolean isSelected, boolean isEnabled, boolean isLoading,
            Function1 onSelect, Function1 onDelete, Function1 onEdit, Function1 onPin, Function1 onMute,
            Function1 onArchive, Function1 onMarkRead, Function1 onOpen, Function1 onShare, Function1 onCopy,
            Function1 onForward, Function1 onReply, Function1 onReact, Function1 onStar, Function1 onSnooze,
            Function1 onRemind, Function1 onBlock, Function1 onReport, Function0 onDismiss,
            Function1 onDetails, int mask) {
        this.item = item;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onPin = onPin;
        this.onMute = onMute;
        this.onArchive = onArchive;
        this.onMarkRead = onMarkRead;
        this.onOpen = onOpen;
        this.onShare = onShare;
        this.onCopy = onCopy;
        this.onForward = onForward;
        this.onReply = onReply;
        this.onReact = onReact;
        this.onStar = onStar;
        this.onSnooze = onSnooze;
        this.onRemind = onRemind;
        this.onBlock = onBlock;
        this.onReport = onReport;
        this.onDismiss = onDismiss;
        this.onDetails = onDetails;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The changed value depends neither on the incoming int nor on any construction argument,
        // so every invocation passes the same flags.
        int changed = StringResources.updateChangedFlags(100663345);
        ChatActionSheetKt.ChatActionSheet(this.item, isSelected, isEnabled, isLoading, onSelect, onDelete, onEdit,
                onPin, onMute, onArchive, onMarkRead, onOpen, onShare, onCopy, onForward, onReply, onReact, onStar,
                onSnooze, onRemind, onBlock, onReport, onDismiss, onDetails, composer, changed);
        return Unit.INSTANCE;
    }
}
