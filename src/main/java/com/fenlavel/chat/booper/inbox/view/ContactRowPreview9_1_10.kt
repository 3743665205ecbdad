/*
 * Takes a Conversation, a nullable ChatParticipant and a Boolean named showIntroButton. The empty
 * invoke body ignores all three.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.inbox.model.Conversation

internal object ContactRowPreview9_1_10 : (Conversation, Conversation.ChatParticipant?, Boolean) -> Unit {
    override fun invoke(
        conversation: Conversation,
        participant: Conversation.ChatParticipant?,
        showIntroButton: Boolean
    ) { }
}
