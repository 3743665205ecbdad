/*
 * Takes a Conversation and a non-null ChatParticipant; invoke's empty body reads neither.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.inbox.model.Conversation

internal object ContactRowPreview9_1_13 : (Conversation, Conversation.ChatParticipant) -> Unit {
    override fun invoke(conversation: Conversation, participant: Conversation.ChatParticipant) { }
}
