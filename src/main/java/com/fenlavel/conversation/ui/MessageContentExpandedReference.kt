/*
 * Adapts a conversation view model into a two-argument callback that records whether a message's
 * content is expanded.
 */
package com.fenlavel.conversation.ui

private class MessageContentExpandedReference(
    private val receiver: ConversationViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(messageId: String, expanded: Boolean) {
        receiver.setMessageContentExpanded(messageId, expanded)
    }
}
