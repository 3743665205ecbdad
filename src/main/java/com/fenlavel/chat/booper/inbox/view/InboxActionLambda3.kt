/*
 * A single () -> Unit whose kind picks one of three inbox actions; its inputs are untyped fields
 * that invoke casts back to the types each kind expects. Kind 0 applies a selected inbox mode and
 * kind 1 starts a chat from contact info. Any other kind, which the secondary constructor fixes at
 * 2, hands a model list to a ModelSelectionHandler.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.conversation.ui.ModelSelectionHandler
import com.fenlavel.conversation.ui.components.details.viewmodel.ContactInfoViewModel
import com.fenlavel.conversation.ui.components.lightbox.LightboxKt2
import kotlin.jvm.internal.Ref

class InboxActionLambda3(
    private val kind: Int,
    private val state: MutableState<*>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> Unit {
    /**
     * Fixes kind at 2 so the last branch runs; note that state comes last here but second in the
     * primary constructor.
     */
    constructor(
        first: Ref.ObjectRef<*>,
        second: ModelSelectionHandler,
        third: Ref.ObjectRef<*>,
        state: MutableState<*>
    ) : this(2, state, first, second, third)

    override fun invoke(): Unit = when (kind) {
        0 -> {
            // Each cast throws ClassCastException if the fields do not match the types this kind
            // expects.
            val value = first as InboxMode.InboxModeOption
            val showMarkAllAsRead = second as MutableState<Boolean>
            val showArchiveAll = third as MutableState<Boolean>
            state as MutableState<InboxMode.InboxModeOption>
            state.value = value
            // After the mode is stored, both the mark-all-as-read and archive-all states are given
            // false.
            LabelConversationListFilter.setShowMarkAllAsRead(showMarkAllAsRead, false)
            LabelConversationListFilter.setShowArchiveAll(showArchiveAll, false)
            Unit
        }
        1 -> {
            val viewModel = first as ContactInfoViewModel
            val onStartChat = second as Function0<Unit>
            val transitionToChat = third as Function0<Unit>
            val boolean = true
            state as MutableState<Boolean>
            // The flag becomes true before startChat runs, and both callbacks passed to startChat
            // receive this same state.
            state.value = boolean

            viewModel.startChat(
                com.fenlavel.chat.booper.onboarding.login.view.SetFlagThenInvoke(1, state, onStartChat),
                com.fenlavel.conversation.ui.components.details.FlagResetCallback(0, state, transitionToChat)
            )
            Unit
        }
        else -> {
            val selectedModels = first as Ref.ObjectRef<*>
            val async = second as ModelSelectionHandler
            val allModels = third as Ref.ObjectRef<*>
            state as MutableState<Boolean>
            // Example: with the flag set and two selected models, those two are sent, then the
            // flag is set false and the selection is emptied, which needs element to be a
            // SnapshotStateList. Otherwise allModels is sent and nothing is reset.
            if (LightboxKt2.readFlag(state) && (selectedModels.element as Collection<*>).isNotEmpty()) {
                val element = selectedModels.element as List<*>
                async.select(androidx.compose.foundation.layout.t_2(20), element)
                state.value = false
                (selectedModels.element as SnapshotStateList<*>).clear()
            } else {
                val element = allModels.element as List<*>
                async.select(androidx.compose.foundation.layout.t_2(20), element)
            }
            Unit
        }
    }
}
