/*
 * Lays out the poll editor: a lazy list holding the question item and the option items, and a
 * publish confirmation dialog driven by the showDialog flag. Dragging options to reorder them is
 * written back to the view model's draft. Every edit goes through viewModel.updatePollDraft, and
 * pollState is only read for rendering. The class at the end wraps the composable as a
 * three-argument function that takes the Scaffold padding, so it can be passed as a content slot.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ConversationViewModel
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
internal fun PollCreationContent(
    showDialog: MutableState<Boolean>,
    pollState: ConversationViewModel.PollDraft,
    viewModel: ConversationViewModel,
    onDismiss: () -> Unit,
    paddingValues: PaddingValues,
) {
    Column(
        modifier =
            Modifier
                .padding(paddingValues)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .fillMaxHeight(1f),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // One style, built from titleLarge with medium weight, is shared by the question field and
        // the option fields.
        val textStyle =
            MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Medium,
            )
        val focusManager = LocalFocusManager.current
        val hapticFeedback = LocalHapticFeedback.current

        // Reorderable list state for drag-and-drop on the options list
        val lazyListState = rememberLazyListState()
        // The reorder state is built on the same lazyListState as the LazyColumn below, so its
        // drag positions refer to those items. The item keys it reports are mapped back to option
        // ids.
        val reorderState =
            rememberReorderableLazyListState(lazyListState) { from, to ->
                viewModel.updatePollDraft { draft ->
                    val fromKey = from.key as? Long ?: return@updatePollDraft draft
                    // The question item's key is the String "question", so a move involving it
                    // fails this cast and leaves the draft unchanged.
                    val toKey = to.key as? Long ?: return@updatePollDraft draft
                    val fromIdx = draft.options.indexOfFirst { it.id == fromKey }
                    val toIdx = draft.options.indexOfFirst { it.id == toKey }
                    // If either key is no longer among the draft's options, the draft is returned
                    // unchanged.
                    if (fromIdx == -1 || toIdx == -1) return@updatePollDraft draft
                    val mutable = draft.options.toMutableList()
                    val movedItem = mutable.removeAt(fromIdx)
                    // toIdx comes from the list before removal and is used as the insertion index
                    // afterwards. For example, ids [0, 1, 2] moving key 0 onto key 2 removes 0 to
                    // give [1, 2], then inserts at index 2 to give [1, 2, 0].
                    mutable.add(toIdx, movedItem)
                    draft.copy(options = mutable)
                }
            }

        LazyColumn(
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // item 0 – Question field
            item(key = "question") {
                PollQuestionItem(
                    pollState = pollState,
                    focusManager = focusManager,
                    textStyle = textStyle,
                    viewModel = viewModel,
                )
            }

            // option items
            OptionsGridLazyItem(
                pollState = pollState,
                focusManager = focusManager,
                textStyle = textStyle,
                viewModel = viewModel,
                reorderState = reorderState,
                hapticFeedback = hapticFeedback,
            )
        }
    }

    // The dialog sits outside the Column, so it appears over the editor whenever the flag is true.
    // Cancel and outside dismissal only clear the flag and leave the draft as it is.
    if (showDialog.value) {
        // On confirm, the flag is cleared first, then the poll is sent through the view model, and
        // onDismiss is called last.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { Text(stringResource(id = R.string.poll_publish_title)) },
            text = { Text(stringResource(id = R.string.poll_publish_confirmation)) },
            dismissButton = {
                TextButton(onClick = {
                    showDialog.value = false
                }) {
                    Text(
                        stringResource(id = R.string.cancel),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    viewModel.sendPollAndDismiss()
                    onDismiss()
                }) {
                    Text(
                        stringResource(id = R.string.yes),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            },
        )
    }
}

/**
 * The poll dialog's Scaffold content (PollDialogContent's content slot): the editor above, inside
 * the Scaffold's padding.
 */
internal class PollCreationContent(
    private val showDialog: MutableState<Boolean>,
    private val pollState: ConversationViewModel.PollDraft,
    private val viewModel: ConversationViewModel,
    private val onDismiss: () -> Unit,
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Forwards to the PollCreationContent composable with the stored arguments plus the padding
     * passed in by the caller. It runs in the given composer through invokeLowered.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) =
        invokeLowered(composer) { PollCreationContent(showDialog, pollState, viewModel, onDismiss, paddingValues) }
}
