/*
 * Turns a clicked preview into a stored value. Kind 0 and every other kind each wrap the view
 * model and the preview into a different object and put it in state without running it.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import app.inbox.InboxPreview

// Stores a pending action for the given preview in [state]; [kind] picks which action is built.
class StateSetterLambda(
    @JvmField val state: MutableState<Any?>,
    @JvmField val viewModel: InboxViewModel,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val preview = p1 as InboxPreview
        when (kind) {
            0 -> {
                val action = androidx.compose.foundation.text.contextmenu.internal.b_2(viewModel, 3, preview)
                state.value = action
                return Unit
            }
            else -> {
                // Any kind other than 0 lands here, so kind 1 and kind 7 store the same kind of
                // PreviewActionLambda.
                val action = PreviewActionLambda(viewModel, preview, 0)
                state.value = action
                return Unit
            }
        }
    }
}
