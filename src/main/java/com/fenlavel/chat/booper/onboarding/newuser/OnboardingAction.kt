/*
 * Wraps three captured values and an integer case selector as one no-argument action, and casts
 * the captured values to types that depend on the case. Case 0 moves a wrapping index through
 * suggested usernames and sends the next name to the field, case 1 calls a click callback and then
 * a selection callback with a chat, and any other index fills a message composer from the first
 * message in a list and then clears a selected contact. Callers must pass values whose runtime
 * types match the case they choose, or the casts throw at invocation.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.MessageEntity
import app.inbox.InboxPreview

class OnboardingAction(
    @JvmField val capturedFirst: Any,
    @JvmField val caseIndex: Int,
    @JvmField val capturedSecond: Any,
    @JvmField val capturedThird: Any,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val usernames = capturedFirst as List<String>
                val updateUserName = capturedSecond as (TextFieldValue, Boolean) -> Unit
                val currentIndex = capturedThird as MutableState<Int>
                if (usernames.isNotEmpty()) {
                    // The index wraps: with 3 usernames and a current index of 2, (2 + 1) % 3
                    // gives 0, so the first name comes back.
                    currentIndex.value = (currentIndex.value + 1) % usernames.size
                    val newName = usernames[currentIndex.value].lowercase()
                    // The selection is collapsed at the end of the lowercased name, so the cursor
                    // sits after it, and true marks the value as coming from a suggestion.
                    updateUserName(TextFieldValue(newName, TextRange(newName.length)), true)
                }
            }
            1 -> {
                val onClick = capturedFirst as () -> Unit
                val onSelect = capturedSecond as (InboxPreview) -> Unit
                val chat = capturedThird as InboxPreview
                onClick()
                onSelect(chat)
            }
            else -> {
                val emails = capturedFirst as List<MessageEntity>
                val messageComposerStateHolder = capturedSecond as MessageComposerStateHolder
                val selectedContact = capturedThird as MutableState<String?>
                // first() throws on an empty list, so this case needs at least one message.
                val message = emails.first()
                // The thread id falls back to the message's originalId when threadId is null, and
                // the composer text becomes empty when the message has no text content.
                messageComposerStateHolder.updateComposerState(
                    roomId = message.roomId,
                    messageSendStatusEventKey = message.originalId,
                    threadId = message.threadId ?: message.originalId,
                    sortKey = message.getSortKey(),
                    isReplyInSameThread = false,
                    senderContactId = message.senderContactId,
                    composerText = message.textContent?.content ?: "",
                    shouldSetFocus = true,
                )
                selectedContact.value = null
            }
        }
    }
}
