/*
 * Builds the merge-suggestions bottom sheet: a title bar with a close button and header content,
 * then a scrolling list of chats held between minHeight and maxHeight. Selection lives in the
 * caller's selectedIds state, and each row toggle replaces that set, which recomposes the list.
 * isMerging disables the close button and every row. Rows change selectedIds directly;
 * onChatToggled and suggestions go only to the header content.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.components.BottomSheetTitleBar
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi

class MergeChatsSheetContent(
    private val minHeight: Float,
    private val maxHeight: Float,
    private val isMerging: Boolean,
    private val onDismiss: () -> Unit,
    private val suggestions: ArrayList<MergeChatSuggestionUi>,
    private val onChatToggled: (String) -> Unit,
    private val chats: List<MergeChatSuggestionUi>,
    private val selectedIds: MutableState<Set<String>>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            BottomSheetTitleBar(
                stringResource(R.string.merge_chats_merge_suggestions_title),
                Modifier.padding(horizontal = 8.dp),
                {
                    // The lambda's receiver is handed to the title bar object as its RowScope.
                    MergeChatsSheetTitleBar(
                        isMerging = isMerging,
                        onDismiss = onDismiss,
                    )(this)
                },
                {
                    BottomSheetTitleContent(
                        isMerging = isMerging,
                        suggestions = suggestions,
                        onChatToggled = onChatToggled,
                    )
                }
            )

            // Scrollable list of suggested chats, bounded between the given heights
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = minHeight.dp, max = maxHeight.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The list is built from chats, not from suggestions.
                chats.forEach { chatData ->
                    val checked = selectedIds.value.contains(chatData.id)
                    // checked is captured when the row is composed, and the click handler reads
                    // selectedIds.value only at click time. With {a, b} selected, clicking row a
                    // yields {b}.
                    MergeChatsScreen(
                        chatData = chatData,
                        isChecked = checked,
                        isEnabled = !isMerging,
                        onChatToggled = {
                            selectedIds.value = if (checked) {
                                // Set minus and plus return new sets, so assigning the result
                                // gives the MutableState a new value, and that change notifies
                                // readers.
                                selectedIds.value - chatData.id
                            } else {
                                selectedIds.value + chatData.id
                            }
                        },
                    )
                }
            }
        }
    }

}
