/*
 * Replays one ContextMenuInboxPreviewKt.ContextMenuInboxPinnedPreview call for a pinned inbox
 * item, passing the stored preview, settings, click and long-click handlers, typing users,
 * modifier and pin size. Unlike the other replay classes here, it stores no changed bits and
 * derives its changed value from a constant.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.compose.pinneditems.PinnedItemSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

import app.inbox.InboxPreview;
import app.inbox.TypingUsers;

public final class ItemActionsLambda implements Function2 {
    public final InboxPreview item;
    public final InboxUISettings viewState;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final TypingUsers listState;
    public final androidx.compose.ui.d_2.b_2 modifier;
    public final PinnedItemSize pinState;

    /**
     * The final int parameter is discarded.
     */
    public ItemActionsLambda(InboxPreview item, InboxUISettings viewState, Function1 onClick,
                                 Function1 onLongClick, TypingUsers listState,
                                 androidx.compose.ui.d_2.b_2 modifier, PinnedItemSize pinState, int unused) {
        this.item = item;
        this.viewState = viewState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.listState = listState;
        this.modifier = modifier;
        this.pinState = pinState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // The constant 3072 with its lowest bit set gives 3073, so every call normalizes the same
        // value regardless of how the instance was built.
        int flags = 3072 | 1;
        int changed = StringResources.updateChangedFlags(flags);
        ContextMenuInboxPreviewKt.ContextMenuInboxPinnedPreview(item, viewState, onClick, onLongClick, listState,
                modifier, pinState, composer, changed);
        return Unit.INSTANCE;
    }
}
