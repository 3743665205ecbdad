/*
 * Stores all 26 inputs of one InboxItemsKt.InboxItem call, plus a changed-bits integer, and
 * replays that call when invoked with a Composer. The fields cover the preview, its position and
 * count, layout values, the mode, settings, typing users, date helpers, a set of ids, the reaction
 * listener, several Function1 handlers and the trailing and footer content. invoke ignores its
 * second argument, sets the lowest bit of the stored bits, normalizes them with
 * StringResources.updateChangedFlags and passes them as the final argument.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.s3_2;

import app.inbox.InboxPreview;
import app.inbox.TypingUsers;
import app.events2.RoomEventListener;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableSet;

import androidx.compose.runtime.Composer;

public final class InboxItemContentLambda implements Function2 {
    public final InboxPreview item;
    /**
     * position and count are adjacent ints, so exchanging them at the constructor or at the call
     * compiles silently.
     */
    public final int position;
    public final int count;
    public final Function1 onSelect;
    public final float elevation;
    public final InboxMode mode;
    /**
     * Holds an InboxUISettings despite the field name, and is passed to InboxItem in that slot.
     */
    public final InboxUISettings contextMenu;
    /**
     * Holds a TypingUsers, not a list state, and goes to InboxItem right after contextMenu.
     */
    public final TypingUsers listState;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onDismiss;
    public final CurrentDayOfYear timeFormatter;
    public final Timezone dateFormatter;
    public final Function1 onAction;
    public final Function1 onSwipe;
    public final Function1 onDrag;
    public final Function2 trailing;
    public final Function1 onReact;
    public final RoomEventListener reactionState;
    public final InboxFilter contentLambda;
    public final s3_2 density;
    public final boolean expanded;
    public final ImmutableSet idSet;
    public final Function1 onNavigate;
    public final Function0 onRetry;
    public final Function2 footer;
    /**
     * Only the bits are stored; the Composer comes from invoke's first argument on each call.
     */
    public final int changedBits;

    public InboxItemContentLambda(InboxPreview item, int position, int count,
                           Function1 onSelect, float elevation, InboxMode mode, InboxUISettings contextMenu,
                           TypingUsers listState, Function1 onClick,
                           Function1 onLongClick, Function1 onDismiss,
                           CurrentDayOfYear timeFormatter, Timezone dateFormatter,
                           Function1 onAction, Function1 onSwipe, Function1 onDrag,
                           Function2 trailing, Function1 onReact, RoomEventListener reactionState,
                           InboxFilter contentLambda, s3_2 density, boolean expanded,
                           ImmutableSet idSet, Function1 onNavigate,
                           Function0 onRetry, Function2 footer, int changedBits) {
        this.item = item;
        this.position = position;
        this.count = count;
        this.onSelect = onSelect;
        this.elevation = elevation;
        this.mode = mode;
        this.contextMenu = contextMenu;
        this.listState = listState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.timeFormatter = timeFormatter;
        this.dateFormatter = dateFormatter;
        this.onAction = onAction;
        this.onSwipe = onSwipe;
        this.onDrag = onDrag;
        this.trailing = trailing;
        this.onReact = onReact;
        this.reactionState = reactionState;
        this.contentLambda = contentLambda;
        this.density = density;
        this.expanded = expanded;
        this.idSet = idSet;
        this.onNavigate = onNavigate;
        this.onRetry = onRetry;
        this.footer = footer;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int flags = changedBits | 1;
        int changed = StringResources.updateChangedFlags(flags);
        // The values go to InboxItem in constructor order, followed by the Composer and the
        // computed flags. Many neighbouring parameters are Function1, so a reordering here would
        // compile and quietly swap handlers such as onClick and onLongClick.
        InboxItemsKt.InboxItem(item, position, count, onSelect, elevation, mode, contextMenu, listState, onClick,
                onLongClick, onDismiss, timeFormatter, dateFormatter, onAction, onSwipe, onDrag,
                trailing, onReact, reactionState, contentLambda, density, expanded, idSet, onNavigate,
                onRetry, footer, composer, changed);
        return Unit.INSTANCE;
    }
}
