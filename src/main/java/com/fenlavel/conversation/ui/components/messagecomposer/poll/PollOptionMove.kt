/*
 * Reorders poll draft options when a row is dragged onto another row in the lazy list.
 * movePollOption checks that the dragged row is an option. It then atomically rewrites the view
 * model's draft with the list from move and plays haptic feedback.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.fenlavel.conversation.ui.ConversationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// List item indices are shifted by one because the first item of the list is the header
private fun List<ConversationViewModel.PollOption>.move(
    fromItemInfo: LazyListItemInfo,
    toItemInfo: LazyListItemInfo
) : List<ConversationViewModel.PollOption> {
    // For example, with three options the rows sit at list positions 1 to 3 and the trailing item
    // at 4.
    val fromIndex = fromItemInfo.index - 1
    val toIndex = toItemInfo.index - 1

    // toIndex may equal size, which is the trailing item. Dropping position 1 there gives 0 and 3,
    // and after removal the insert clamps 3 to 2, so the option goes to the end. A drop on the
    // header gives -1 and the list is returned unchanged.
    return if (!indices.contains(fromIndex) || toIndex !in 0..size) {
        this
    } else this.toMutableList().apply {
        this.removeAt(fromIndex)
            .also { this.add(toIndex.coerceIn(0, size), it) }
    }
}

internal suspend fun CoroutineScope.movePollOption(fromItemInfo: LazyListItemInfo, toItemInfo: LazyListItemInfo, draft: ConversationViewModel.PollDraft, viewModel: ConversationViewModel, haptics: HapticFeedback) {
    // This check uses the draft passed in, while move checks again against the state current
    // inside update, which may rerun its lambda.
    if (draft.options.indices.contains(fromItemInfo.index - 1)) {
        viewModel.pollDraftState.update {
            it.copy(
                options = it.options.move(
                    fromItemInfo = fromItemInfo,
                    toItemInfo = toItemInfo,
                )
            )
        }
        // Feedback plays whenever the dragged row is an option, even when move returns the list
        // unchanged.
        haptics.performHapticFeedback(HapticFeedbackType(26))
    }
}
