/*
 * Takes a Conversation and does nothing, because invoke's body is empty.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.inbox.model.Conversation

internal object ContactRowPreview9_1_1 : (Conversation) -> Unit {
    override fun invoke(it: Conversation) { }
}
