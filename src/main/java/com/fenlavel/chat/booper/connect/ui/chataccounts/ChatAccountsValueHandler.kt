/*
 * A one-argument callback that handles either text layout results or composer focus changes,
 * chosen by kind. Kind 1 stores each layout result in state, forwards it and applies markdown
 * annotations. Every other kind treats the argument as a focus flag, forwards it, and on gaining
 * focus runs a second callback and hides the attachment picker.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.applyMarkdownAnnotations
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder

/**
 * The kind is the second constructor argument. first, second and third are stored as given and
 * cast in invoke.
 */
class ChatAccountsValueHandler(first: Any?, type: Int, second: Any?, third: Any?) : Function1<Any?, Any?> {
    @JvmField
    val switching_field: Int = type
    @JvmField
    val first: Any? = first
    @JvmField
    val second: Any? = second
    @JvmField
    val third: Any? = third

    override fun invoke(obj: Any?): Any? {
        // Only kind 1 is matched exactly. Kind 0 and any other value take the focus branch.
        return when (this.switching_field) {
            1 -> {
                val function1 = this.first as Function1<Any?, Any?>
                val matrixBodyRenderState = this.second as MatrixBodyRenderState
                val state = this.third as MutableState<Any?>
                val layoutResult = obj as TextLayoutResult
                // The layout result is written to state before it is forwarded to function1 and
                // the render state.
                state.value = layoutResult
                function1.invoke(layoutResult)
                matrixBodyRenderState.applyMarkdownAnnotations(layoutResult)
                Unit
            }
            else -> {
                val function1 = this.first as Function1<Any?, Any?>
                val function0 = this.second as Function0<Any?>
                val attachmentPickerStateHolder = this.third as AttachmentPickerStateHolder
                // The argument must be a non-null Boolean, or this cast throws.
                val focused = obj as Boolean
                qs.a_2.a.a("Message composer focused=" + focused)
                // Every focus change is forwarded, but only a gain of focus runs function0 and
                // sets the picker to HiddenState(false). Losing focus leaves the picker state as
                // it was.
                function1.invoke(focused)
                if (focused) {
                    function0.invoke()
                    attachmentPickerStateHolder.pickerState.value = AttachmentPickerState.HiddenState(false)
                }
                Unit
            }
        }
    }
}
