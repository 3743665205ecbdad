/*
 * Holds two small composable helpers for popover and inbox content. The first picks which text
 * button to show from a state string. The second links a merge suggestion row's click to a shared
 * pending-merge holder and to the view model. Neither helper keeps state beyond remembered click
 * lambdas.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.MergeChatSuggestionRow
import com.fenlavel.inbox4.viewmodel.InboxViewModel3
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun AnimatedContentScope.SkipForNowIfUnconfirmed(
    state: String,
    primary: () -> Unit,
    secondary: (() -> Unit)?,
    tertiary: (() -> Unit)?,
) {
    // Only "open" and "reconnect" draw a button. "none" and any other string draw nothing.
    when (state) {
        "none" -> Unit
        "open" -> {
            // Keying on primary means the wrapper lambda is rebuilt only when a different primary
            // is passed in.
            val onOpen = remember(primary) { { primary() } }
            TextButton(onClick = onOpen) {
                Text(stringResource(R.string.popover_action_open))
            }
        }
        "reconnect" -> {
            // Fallback order is secondary, then tertiary, then a remembered no-op. The button is
            // still drawn when both are null, but tapping it does nothing.
            val onReconnect = secondary ?: tertiary ?: remember { {} }
            TextButton(onClick = onReconnect) {
                Text(stringResource(R.string.popover_action_reconnect))
            }
        }
        else -> Unit
    }
}

@Composable
internal fun LazyItemScope.MergeChatSuggestionItem(
    suggestions: ImmutableList<MergeChatSuggestionUi>,
    index: Int,
    pendingMerge: MutableState<MergeChatSuggestionUi?>,
    viewModel: InboxViewModel3,
) {
    // index must be inside suggestions; an out-of-range index throws IndexOutOfBoundsException.
    val suggestion = suggestions[index]
    val onClick = remember(pendingMerge, viewModel, suggestion) {
        {
            // The pending merge is recorded before the view model is told, so the shared state
            // already holds the suggestion when onMergeSuggestionSelected runs.
            pendingMerge.value = suggestion
            viewModel.onMergeSuggestionSelected(suggestion)
        }
    }
    MergeChatSuggestionRow(suggestion, onClick)
}
