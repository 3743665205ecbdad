package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.inbox4.ui.PendingLabelDeletion
import com.fenlavel.inbox4.viewmodel.InboxAction

/**
 * Content bound to [state]. [kind] 0 and 1 (InboxOverlayContentUnbuilt.kt) show a button whose
 * click action updates [state], any other kind stores a [PendingLabelDeletion] for the given
 * action and title.
 */
class InboxOverlayContent(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any> {
    /**
     * Arguments change meaning with kind. Kinds 0 and 1 take a Composer and an Int, and other
     * kinds take an InboxAction and a String. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0, 1 -> throw IllegalStateException("InboxOverlayContent kind $kind is in InboxOverlayContentUnbuilt.kt (not built)")
            else -> {
                val action = p1 as InboxAction
                val labelName = p2 as String
                // Each call replaces any pending deletion already held in state.
                state.value = PendingLabelDeletion(action, labelName)
                return Unit
            }
        }
    }
}
