/*
 * Handles a message menu entry chosen by kind. Kind 0 runs the callback and then passes the
 * message to the view model's onMessageAction. Any other kind runs the callback and navigates to a
 * bug-report destination built from the message's bridge and conversation and the selected
 * participant.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.conversation.ui.ConversationUiState
import com.fenlavel.database.persistent.messages.MessageEntity

class MessageAction(
    val callback: () -> Unit,
    val uiState: ConversationUiState,
    val message: MessageEntity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every value other than 0 takes the report branch, not just 1.
        when (kind) {
            0 -> {
                callback.invoke()
                uiState.viewModel.onMessageAction(message)
            }

            else -> {
                callback.invoke()
                uiState.navigate.invoke(
                    ReportBugDestination(
                        bridge = message.bridge,
                        conversationId = message.conversationId,
                        selectedParticipantId = uiState.selectedParticipantId
                    )
                )
            }
        }
    }
}
