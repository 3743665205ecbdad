/*
 * Stores the arguments of one ContextMenuInboxPreview call for a single inbox preview row and
 * replays it when invoked with a Composer. The captured values include the preview, its settings,
 * the date helpers, three Function1 handlers, a selected flag and the typing users. The stored
 * changed bits get their lowest bit set and pass through updateChangedFlags before they are handed
 * on.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;

import app.media.util.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.inbox.InboxPreview;
import app.inbox.TypingUsers;

public final class InboxItemRowLambda implements Function2 {
    public final InboxPreview item;
    /**
     * Holds an InboxUISettings, passed as the second argument.
     */
    public final InboxUISettings viewState;
    public final CurrentDayOfYear timeFormatter;
    public final Timezone dateFormatter;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onSwipe;
    /**
     * Captured once; a later change needs a new instance of this class to take effect.
     */
    public final boolean selected;
    public final TypingUsers listState;
    public final int changedBits;

    public InboxItemRowLambda(InboxPreview item, InboxUISettings viewState,
                                  CurrentDayOfYear timeFormatter, Timezone dateFormatter,
                                  Function1 onClick, Function1 onLongClick,
                                  Function1 onSwipe, boolean selected, TypingUsers listState, int changedBits) {
        this.item = item;
        this.viewState = viewState;
        this.timeFormatter = timeFormatter;
        this.dateFormatter = dateFormatter;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSwipe = onSwipe;
        this.selected = selected;
        this.listState = listState;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int flags = changedBits | 1;
        int changed = StringResources.updateChangedFlags(flags);
        // onClick, onLongClick and onSwipe share a type, so their order here is the only thing
        // that keeps each handler in its slot.
        ContextMenuInboxPreviewKt.ContextMenuInboxPreview(item, viewState, timeFormatter, dateFormatter,
                onClick, onLongClick, onSwipe, selected, listState, composer, changed);
        return Unit.INSTANCE;
    }
}
