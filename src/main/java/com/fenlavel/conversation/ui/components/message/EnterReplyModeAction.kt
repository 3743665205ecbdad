/*
 * Puts the composer into reply mode for a swiped message. It picks the thread ID and checks the
 * composer's current value before calling the state holder, which is fetched again on each call.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.messagecomposer.ComposerValue.ComposerEncryptedValue
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.Message
import logging.Logging

internal class EnterReplyModeAction(
    private val message: Message,
    private val getMessageComposerStateHolder: () -> MessageComposerStateHolder,
) : () -> Unit {
    override fun invoke() {
        Logging.log("Enter reply mode from message swipe ${message.eventId} -> ${message.threadRootId}")
        val holder = getMessageComposerStateHolder()
        // Use the thread root ID if it's a thread message, otherwise the message itself.
        val threadId = message.threadRootId ?: message.eventId
        val composerValue = holder.composerState.value
        // True only when the composer already holds an unlocked encrypted value for this same
        // thread. For example, with threadRootId null and eventId "e1", a composer on "e1" gives
        // true, and the same composer locked gives false.
        val isEncryptedReplyTarget =
            composerValue is ComposerEncryptedValue &&
            composerValue.threadId == threadId &&
            !composerValue.isLocked
        // A missing sender gives an empty name, and the final argument is true, where the
        // thread-click path passes false.
        holder.enterReplyMode(
            message.roomId,
            message.eventId,
            threadId,
            message.text(),
            isEncryptedReplyTarget,
            message.senderId,
            message.sender?.name ?: "",
            true,
        )
    }
}
