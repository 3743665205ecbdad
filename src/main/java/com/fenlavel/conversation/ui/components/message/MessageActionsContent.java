/*
 * Captures everything needed by MessageSendStatusFooter.sendStatusFooter and calls it once invoke
 * supplies a Composer. The inputs are the message, bridge spec, send state, receipts, grouping and
 * timestamp flags, unread count and callbacks. invoke adds only the Composer and a recomputed
 * mask, then returns Unit.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.bridge.protocols.BridgeSpec;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.database.persistent.messages.MessageEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import recompose.ChangedFlags;

public final class MessageActionsContent implements Function2 {

    /**
     * The entity is shared, not copied, so edits made to the same object after construction are
     * seen on the next invoke.
     */
    public final MessageEntity message;

    public final BridgeSpec bridgeSpec;

    public final MessageSendState sendState;

    public final Receipts receipts;

    public final boolean isOutgoing;

    public final boolean showTimestamp;

    public final boolean isLastInGroup;

    /**
     * Boxed, so it can be null. It is forwarded without being read here.
     */
    public final Integer unreadCount;

    /**
     * onRetry takes no arguments. onShowReceipts is a Function1 whose argument is supplied by the
     * footer.
     */
    public final Function0 onRetry;

    public final boolean isSelected;

    public final TimeFormatter timeFormatter;

    public final boolean isEdited;

    public final Function1 onShowReceipts;

    public final Modifier modifier;

    public MessageActionsContent(MessageEntity message, BridgeSpec bridgeSpec, MessageSendState sendState, Receipts receipts, boolean isOutgoing, boolean showTimestamp, boolean isLastInGroup, Integer unreadCount, Function0 onRetry, boolean isSelected, TimeFormatter timeFormatter, boolean isEdited, Function1 onShowReceipts, Modifier modifier, int changedFlags) {
        this.message = message;
        this.bridgeSpec = bridgeSpec;
        this.sendState = sendState;
        this.receipts = receipts;
        this.isOutgoing = isOutgoing;
        this.showTimestamp = showTimestamp;
        this.isLastInGroup = isLastInGroup;
        this.unreadCount = unreadCount;
        this.onRetry = onRetry;
        this.isSelected = isSelected;
        this.timeFormatter = timeFormatter;
        this.isEdited = isEdited;
        this.onShowReceipts = onShowReceipts;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask is built from the constant 1 alone. Neither the constructor's changedFlags nor
        // the caller's changedArg affects what the footer receives.
        int updatedFlags = ChangedFlags.updateChangedFlags(1);
        MessageSendStatusFooter.sendStatusFooter(this.message, this.bridgeSpec, this.sendState, this.receipts, this.isOutgoing, this.showTimestamp, this.isLastInGroup, this.unreadCount, this.onRetry, this.isSelected, this.timeFormatter, this.isEdited, this.onShowReceipts, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
