package com.fenlavel.chat.booper.connect.ui.chataccounts

// Kind 0 of the R8-merged holder ChatAccountsValueHandler, moved unchanged: nothing in the build constructs it (the composer area MessageComposerAreaContent builds the kind the holder keeps for it), and it names setInboxVisibility, which no file holds

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.applyMarkdownAnnotations
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder

/**
 * This is the one-argument variant of the same pattern; obj is the value the caller passes in.
 */
class ChatAccountsValueHandlerUnbuilt(first: Any?, type: Int, second: Any?, third: Any?) : Function1<Any?, Any?> {
    @JvmField
    val switching_field: Int = type
    @JvmField
    val first: Any? = first
    @JvmField
    val second: Any? = second
    @JvmField
    val third: Any? = third

    override fun invoke(obj: Any?): Any? {
        return when (this.switching_field) {
            0 -> {
                val connectViewModel = this.first as ConnectViewModel
                val accountDetails = this.second as AccountScreenNavState.AccountDetails
                val str = this.third as String
                // obj is cast to Int?, so null is passed on rather than rejected.
                setInboxVisibility(connectViewModel, accountDetails, str, obj as Int?)
            }
            else -> throw IllegalStateException("ChatAccountsValueHandlerUnbuilt holds only kinds 0")
        }
    }
}
