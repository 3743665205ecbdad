/*
 * Takes a Conversation and a showIntroButton Boolean, and its invoke does nothing.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.inbox.model.Conversation

internal object ContactRowPreview9_1_14 : (Conversation, Boolean) -> Unit {
    override fun invoke(conversation: Conversation, showIntroButton: Boolean) { }
}
