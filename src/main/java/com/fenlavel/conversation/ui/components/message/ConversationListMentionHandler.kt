/*
 * Adapts a sender-id callback to openContactInfo, forwarding the id and always passing true as the
 * second argument.
 */
package com.fenlavel.conversation.ui.components.message

private class ConversationListMentionHandler(
    private val openContactInfo: (String, Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(senderId: String) {
        openContactInfo(senderId, true)
    }
}
