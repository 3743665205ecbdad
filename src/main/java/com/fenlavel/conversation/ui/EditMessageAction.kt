/*
 * Confirms an edit of an existing message. It sends the change only when the composer text differs
 * from the message text after highlightRoomMentions. Local echoes go through updateComposerText
 * and a launched sendEdit. Messages that canEditMessage rejects only log an error. All other
 * messages go through updateComposerText and send2. In every case where the text changed, it then
 * stores an edited copy of the message in pendingEdit and calls onSent.
 */
package com.fenlavel.conversation.ui

import android.text.Spanned
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.text.input.TextFieldValue
import linking.ChatLinkResolver
import logging.Logger
import mentions.highlightRoomMentions

internal class EditMessageAction(
    private val contentState: MutableState<TextFieldValue>,
    private val message: MessageEntity,
    private val resolver: ChatLinkResolver,
    private val owner: ViewModelHolder,
    private val spannedState: MutableState<Spanned?>,
    private val onSent: () -> Unit,
    private val pendingEdit: MutableState<Pair<MessageEntity?, Spanned?>>,
) : () -> Unit {
    override fun invoke() {
        val newContent = contentState.value.text
        val currentText = contentState.value.text
        // When the text is unchanged, nothing happens, and onSent is not called either.
        if (currentText != highlightRoomMentions(message, resolver)) {
            val html = spannedState.value
            val vm = owner.viewModel
            val messageId = message.originalId
            when {
                ConversationViewModel.isLocalEcho(message) -> {
                    Logger.tag("ConversationVM")
                    Logger.info("Editing local echo for message $messageId")
                    if (vm.updateComposerText(message, newContent, html)) {
                        // The composer state is read before launching, and the coroutine sends
                        // that value.
                        val composerState = vm.composerState2
                        vm.viewModelScope
                            .launch(CoroutineScopes.scope + kotlinx.coroutines.u1_2.c) {
                                vm.sendEdit(message, composerState)
                            }
                    }
                }
                // The code after this when still runs in this branch, so pendingEdit and onSent
                // are updated even when the edit is refused.
                !ConversationViewModel.canEditMessage(message, vm.getRoomState(message.roomId)) -> {
                    Logger.error("Can't edit message")
                }
                else -> {
                    Logger.tag("ConversationVM")
                    Logger.info("Editing message $messageId")
                    if (vm.updateComposerText(message, newContent, html)) {
                        vm.send2(false)
                    }
                }
            }
            val editedText = contentState.value.text
            var updated = message.copy(
                textContent = TextMessageContentEntity(editedText, 0xa, null, null),
            )
            val mentions = updated.mentions
            // The "@room" mention is dropped when the new text no longer starts with "@room", and
            // the check is case-sensitive. For example, mentions ["@room", "@alice"] with the text
            // "hi all" become ["@alice"], while the text "@room hi" keeps both.
            if (mentions?.contains("@room") == true) {
                val content = updated.textContent?.content
                if (content == null || !content.startsWith("@room", false)) {
                    val filteredList = ArrayList<String>()
                    var index = 0
                    while (index < mentions.size) {
                        val mention = mentions[index]
                        if (mention != "@room") {
                            filteredList.add(mention)
                        }
                        index += 1
                    }
                    updated = updated.copy(
                        textContent = updated.textContent,
                        mentions = filteredList,
                    )
                }
            }
            // Only the message half of the pair is replaced. The existing Spanned value is kept.
            pendingEdit.value = Pair(updated, pendingEdit.value.second)
            onSent()
        }
    }
}
