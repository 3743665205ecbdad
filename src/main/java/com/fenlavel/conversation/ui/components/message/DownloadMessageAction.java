/*
 * Bundles a dismiss callback, a MessageActions, a message, an attachment and a Context into one
 * no-argument callback. Invoking it first runs $onDismiss. It then calls copyMessage on the
 * captured MessageActions with the message, false, the attachment and the Context, and returns
 * Unit.
 */
package com.fenlavel.conversation.ui.components.message;

import android.content.Context;

import app.html.spans.RoomMentionHighlighter;

import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.database.persistent.messages.MessageEntity2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DownloadMessageAction implements Function0 {
    public final Function0 $onDismiss;
    public final MessageActions $this_with;
    public final MessageEntity2 $message;
    public final RoomMentionHighlighter $attachment;
    public final Context $context;

    public DownloadMessageAction(Function0 action, MessageActions messageActions, MessageEntity2 messageEntity, RoomMentionHighlighter uRLAttachment, Context context) {
        this.$onDismiss = action;
        this.$this_with = messageActions;
        this.$message = messageEntity;
        this.$attachment = uRLAttachment;
        this.$context = context;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // Dismissal runs before copyMessage, so $onDismiss has already fired even if copyMessage
        // then throws.
        this.$onDismiss.invoke();
        this.$this_with.copyMessage(this.$message, false, this.$attachment, this.$context);
        return Unit.INSTANCE;
    }
}
