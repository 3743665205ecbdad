/*
 * Click handler for a reminder context menu that does nothing while a request is Processing.
 * Otherwise, when shouldShow is true, it resets the expanded, visible and picker states through
 * scope. When shouldShow is false, it clears dismissState instead.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.compose.ReminderContextMenuViewModel

class ReminderMenuAction(
    private val viewState: ReminderContextMenuViewModel.ViewState,
    private val shouldShow: Boolean,
    private val scope: androidx.compose.runtime.j1_2,
    private val expandedState: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val pickerState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (viewState.requestState != ReminderContextMenuViewModel.RequestState.Processing) {
            if (shouldShow) {
                scope.resetInboxState(120, expandedState, visibleState, pickerState)
            } else {
                dismissState.value = false
            }
        }
    }
}
