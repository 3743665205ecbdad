/*
 * Captures every argument of one InboxItemsKt.InboxItem call, together with a changed bitmask, so
 * the call can be replayed later by invoking this object with a Composer. The constructor only
 * stores values in final fields, and invoke reads them back and forwards them in the same order,
 * so repeated invocations reuse the same references. The Integer passed to invoke is checked but
 * not used; the forwarded mask is always derived from the stored changed value.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s3_2;

import collections.ImmutableSet2;
import app.events2.RoomEventListener;
import app.inbox.InboxPreview;
import app.inbox.TypingUsers;
import app.media.util.StringResources;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListItemLambda implements Function2 {
    public final InboxPreview preview;
    public final int index;
    public final int itemCount;
    public final Function1 onClick;
    public final float offset;
    public final InboxMode mode;
    public final InboxUISettings settings;
    public final TypingUsers typingUsers;
    public final Function1 onLongClick;
    public final Function1 onAvatarClick;
    public final Function1 onSelect;
    public final CurrentDayOfYear currentDayOfYear;
    public final Timezone timezone;
    public final Function1 onArchive;
    public final Function1 onMute;
    public final Function1 onPin;
    public final Function2 onSwipe;
    public final Function1 onMarkRead;
    public final RoomEventListener roomEventListener;
    public final InboxFilter filter;
    public final s3_2 state;
    public final boolean selectionMode;
    public final ImmutableSet2 selectedIds;
    public final Function1 onDelete;
    public final Function0 onDismiss;
    public final Function2 content;
    /**
     * Bitmask supplied by the creator. Only invoke reads it, and it reaches InboxItem as the
     * derived flags argument, not as a field value.
     */
    public final int changed;

    /**
     * Parameter order matches the argument order of the InboxItem call in invoke, so a new
     * parameter must go at the same position in both places to keep the values lined up.
     */
    public ListItemLambda(InboxPreview preview, int index, int itemCount, Function1 onClick, float offset, InboxMode mode, InboxUISettings settings, TypingUsers typingUsers, Function1 onLongClick, Function1 onAvatarClick, Function1 onSelect, CurrentDayOfYear currentDayOfYear, Timezone timezone, Function1 onArchive, Function1 onMute, Function1 onPin, Function2 onSwipe, Function1 onMarkRead, RoomEventListener roomEventListener, InboxFilter filter, s3_2 state, boolean selectionMode, ImmutableSet2 selectedIds, Function1 onDelete, Function0 onDismiss, Function2 content, int changed) {
        this.preview = preview;
        this.index = index;
        this.itemCount = itemCount;
        this.onClick = onClick;
        this.offset = offset;
        this.mode = mode;
        this.settings = settings;
        this.typingUsers = typingUsers;
        this.onLongClick = onLongClick;
        this.onAvatarClick = onAvatarClick;
        this.onSelect = onSelect;
        this.currentDayOfYear = currentDayOfYear;
        this.timezone = timezone;
        this.onArchive = onArchive;
        this.onMute = onMute;
        this.onPin = onPin;
        this.onSwipe = onSwipe;
        this.onMarkRead = onMarkRead;
        this.roomEventListener = roomEventListener;
        this.filter = filter;
        this.state = state;
        this.selectionMode = selectionMode;
        this.selectedIds = selectedIds;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only cast to Integer and then discarded, so a null or non-Integer
        // value throws before InboxItem is reached.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets bit 0 of the stored mask before updateChangedFlags; for example, changed 4 becomes
        // 5 and changed 5 stays 5.
        int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
        // Forwards the 26 stored fields in declaration order, then the composer and the derived
        // flags.
        InboxItemsKt.InboxItem(this.preview, this.index, this.itemCount, this.onClick, this.offset, this.mode, this.settings, this.typingUsers, this.onLongClick, this.onAvatarClick, this.onSelect, this.currentDayOfYear, this.timezone, this.onArchive, this.onMute, this.onPin, this.onSwipe, this.onMarkRead, this.roomEventListener, this.filter, this.state, this.selectionMode, this.selectedIds, this.onDelete, this.onDismiss, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
