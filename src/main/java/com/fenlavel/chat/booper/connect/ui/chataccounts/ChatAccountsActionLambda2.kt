/*
 * Runs one of three zero-argument actions over four captured values, picked by selector. Selector
 * 0 hands the captures to dismissAccountSheet and returns its result. Selector 1 applies an edited
 * room name and hides a flag. Any other value wraps a message handling call between two callbacks.
 * Each branch casts the captures to the types it needs, so a capture of the wrong type fails with
 * ClassCastException only when invoke runs.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity2

class ChatAccountsActionLambda2(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val selector: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return dismissAccountSheet(
                firstCapture as ConnectSheetState,
                secondCapture as CNDBottomSheetViewModel,
                thirdCapture as ConnectViewModel,
                fourthCapture as Context,
            )
            1 -> {
                val state = firstCapture as MutableState<*>
                val original = secondCapture as String
                val viewModel = thirdCapture as GroupInfoViewModel
                val visible = fourthCapture as MutableState<Boolean>
                val current = (state.value as androidx.compose.ui.text.input.TextFieldValue).a.d
                // setRoomName runs only when the string read from the TextFieldValue in state
                // differs from original, so confirming an unchanged name makes no call; visible is
                // cleared either way.
                if (current != original) {
                    viewModel.setRoomName(current)
                }
                visible.value = false
                return Unit
            }
            else -> {
                val first = firstCapture as Function0<*>
                val messageActions = secondCapture as MessageActions
                val message = thirdCapture as MessageEntity2
                val second = fourthCapture as Function0<*>
                // first, handleMessage and second always run in this order, and this branch
                // returns Unit, as selector 1 does.
                first.invoke()
                messageActions.conversationViewModel.handleMessage(message)
                second.invoke()
                return Unit
            }
        }
    }
}
