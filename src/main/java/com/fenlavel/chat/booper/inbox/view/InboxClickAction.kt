/*
 * Handles one click with one of four behaviours chosen by variant. Every branch first runs action,
 * then does its own follow-up with first and second cast to the types that branch expects. If
 * those arguments are of other classes, the cast throws.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import chats.ChatItem
import com.fenlavel.conversation.ui.ConversationActions
import com.fenlavel.conversation.ui.ConversationEvent
import com.fenlavel.conversation.ui.MessageMenuTarget
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemsStateHolderUpdates
import com.fenlavel.database.persistent.messages.MessageEntity

class InboxClickAction(
    @JvmField val variant: Int,
    @JvmField val action: () -> Unit,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // Variant 0 closes both the menu flag and the submenu flag, and only after the
                // action has run.
                val menuExpanded = first as MutableState<Boolean>
                val submenuExpanded = second as MutableState<Boolean>
                action()
                InboxMenuState.setMenuExpanded(menuExpanded, false)
                InboxMenuState.setSubmenuExpanded(submenuExpanded, false)
            }
            1 -> {
                // Variant 1 hands the chat item to the selection callback after the action.
                val onChatSelected = first as (ChatItem) -> Any?
                val chat = second as ChatItem
                action()
                onChatSelected.invoke(chat)
            }
            2 -> {
                // Variant 2 passes the menu target's item and component to the view model's
                // message action handler.
                val message = first as ConversationActions
                val send = second as MessageMenuTarget
                action()
                val item = send.item
                val messageText = send.component
                message.viewModel.handleMessageAction(item, messageText)
            }
            else -> {
                // Any other variant dismisses the message menu first. It then asks the items state
                // holder to focus the message by its room id and original id.
                val itemActionCallback = first as ConversationActions
                val msg = second as MessageEntity
                action()
                val viewModel = itemActionCallback.viewModel
                viewModel.menuController.dismiss()
                ItemsStateHolderUpdates.send(
                    viewModel.itemsStateHolder,
                    ConversationEvent.FocusMessage(msg.roomId, msg.originalId, null),
                )
            }
        }
    }
}
