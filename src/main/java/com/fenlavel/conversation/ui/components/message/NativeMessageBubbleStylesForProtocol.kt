/*
 * Holds optional bubble styles for incoming and outgoing messages, each nullable.
 */
package com.fenlavel.conversation.ui.components.message

data class NativeMessageBubbleStylesForProtocol(
    val incoming: MessageBubbleStyle?,
    val outgoing: MessageBubbleStyle?,
)
