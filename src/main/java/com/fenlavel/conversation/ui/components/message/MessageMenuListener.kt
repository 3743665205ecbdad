/*
 * Declares two callbacks on a message: a plain action, and a reaction that carries an emoji
 * string.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.MessageEntity

internal interface MessageMenuListener {
    fun onMessageAction(message: MessageEntity)
    fun onMessageReaction(message: MessageEntity, emoji: String)
}
