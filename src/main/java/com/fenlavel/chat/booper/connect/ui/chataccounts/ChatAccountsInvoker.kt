/*
 * A no-argument action object for chat screen events, picked by switching_field from three
 * captured values. Kind 0 deletes a bridge, kind 1 opens conversation search, and kind 2 starts a
 * reply in the composer, or only records the attempt for unsent local echoes. Kind 3 closes a flag
 * and resets the attachment picker, kind 4 closes a flag and clears the selection, and kind 5 runs
 * a callback with haptic feedback. The first constructor fills third with the state and first with
 * the view model, the layout that kinds 3 and 4 read.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import com.fenlavel.conversation.ui.ConversationUiState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.designsystem.utils.HapticFeedbackType
import app.ui.design.HapticFeedback

class ChatAccountsInvoker : Function0<Any?> {
    @JvmField
    val switching_field: Int
    /**
     * first, second and third carry different types per kind. invoke casts them without checks, so
     * a mismatch throws when the action fires.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(state: MutableState<Any?>, viewModel: ViewModel, obj: Any?, type: Int) {
        this.switching_field = type
        this.third = state
        this.first = viewModel
        this.second = obj
    }

    /**
     * Kind 0 returns the result of deleteBridgeAll, and every other handled kind returns Unit.
     */
    override fun invoke(): Any? {
        return when (this.switching_field) {
            0 -> {
                val accountDetails = this.first as AccountScreenNavState.AccountDetails
                val connectViewModel = this.second as ConnectViewModel
                val state = this.third as MutableState<Any?>
                deleteBridgeAll(accountDetails, connectViewModel, state)
            }
            1 -> {
                val navigate = this.first as Function1<Any?, Any?>
                val roomId = this.second as String
                val uiState = this.third as ConversationUiState
                // Whether the search destination may send a location comes from the captured
                // uiState at click time, not at construction.
                navigate.invoke(ConversationSearchDestination(roomId, uiState.canSendLocation))
                Unit
            }
            2 -> {
                val function0 = this.first as Function0<Any?>
                val messageActions = this.second as MessageActions
                val messageEntity2 = this.third as MessageEntity2
                // This function runs before the echo check, so it fires even when the reply is
                // refused.
                function0.invoke()
                val conversationViewModel = messageActions.viewModel
                val echoInfo = messageEntity2.echoInfo
                // Only sent messages can be replied to; pending local echoes are just logged
                if (echoInfo != null && echoInfo.state != LocalEchoState.SENT) {
                    qs.a_2.a.k("Can't reply a local echo: " + messageEntity2.originalId + " chatId: " + messageEntity2.roomId)
                } else {
                    val messageComposerStateHolder: MessageComposerStateHolder = conversationViewModel.composerStateHolder
                    val str2 = messageEntity2.roomId
                    val str3 = messageEntity2.originalId
                    val str4 = messageEntity2.threadId
                    // When the message has no thread id, its own original id stands in as the
                    // thread id.
                    val str5 = str4 ?: str3
                    val str6 = messageEntity2.replyThreadId()
                    val str7 = messageEntity2.senderContactId
                    // Reply preview text falls back from text to image, video and audio content
                    var str8: String? = messageEntity2.textContent?.content
                    // When image content is present its filename is used, and video and audio are
                    // not checked. The empty string is reached only after text is null, image is
                    // absent, and both the video and audio filenames are null.
                    if (str8 == null) {
                        val imageContent = messageEntity2.imageContent
                        if (imageContent != null) {
                            str8 = imageContent.filename
                        } else {
                            val videoContent = messageEntity2.videoContent
                            str8 = videoContent?.filename
                            if (str8 == null) {
                                val fileContent = messageEntity2.audioContent
                                str8 = fileContent?.filename
                                if (str8 == null) {
                                    str8 = ""
                                }
                            }
                        }
                    }
                    // The arguments are, in order: room, original id, thread-or-original id, reply
                    // thread id, false, sender contact, preview text and true.
                    messageComposerStateHolder.updateComposerState(str2, str3, str5, str6, false, str7, str8, true)
                }
                Unit
            }
            3 -> {
                (this.third as MutableState<Any?>).value = false
                (this.first as AttachmentPickerViewModel).requestPicker(PickerState.Idle, this.second as PickerType)
                Unit
            }
            4 -> {
                (this.third as MutableState<Any?>).value = false
                (this.first as ConversationViewModel).resetSelection()
                (this.second as Function0<Any?>).invoke()
                Unit
            }
            5 -> {
                (this.first as Function0<Any?>).invoke()
                (this.second as HapticFeedback).perform(this.third as HapticFeedbackType)
                Unit
            }
            else -> throw IllegalArgumentException("ChatAccountsInvoker: kind ${this.switching_field} is a library lambda (ChatAccountsInvokerLibrary.kt)")
        }
    }

    /**
     * The general constructor, taking first, type, second, third. Unlike the state-first
     * constructor, each value lands in its same-named slot.
     */
    constructor(first: Any?, type: Int, second: Any?, third: Any?) {
        this.switching_field = type
        this.first = first
        this.second = second
        this.third = third
    }
}
