/*
 * Draws one entry of a reorderable inbox list according to its type: a section header, a space row
 * with a drag handle, or a placeholder title bar. Space rows check their neighbours in items to
 * know whether they open or close a run of spaces. Taps on a space row reach the view model
 * through ItemClickAction.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import sh.calvin.reorderable.ReorderableCollectionItemScope

// Content of one reorderable inbox item.
class ReorderableItemContent(
    private val item: InboxItem,
    private val index: Int,
    private val items: List<InboxItem>,
    private val viewModel: InboxViewModel2,
    private val showDivider: Boolean,
) : @Composable ReorderableCollectionItemScope.(Boolean) -> Unit {
    @Composable
    override fun ReorderableCollectionItemScope.invoke(isDragging: Boolean) {
        when (item) {
            is InboxItem.Header -> {
                SectionTitle(
                    title = stringResource(item.title),
                    modifier = if (index == 0) {
                        Modifier.padding(
                            start = 0.dp,
                            end = 0.dp,
                            top = 0.dp,
                            bottom = 10.dp
                        )
                    } else {
                        Modifier.padding(vertical = 10.dp)
                    },
                )
            }
            is InboxItem.SpaceItem -> {
                // getOrNull turns out-of-range neighbours into null, which counts as not a space,
                // so a space at either end of the list is both first or last as needed. For
                // example, in [Header, Space, Space, Header] the space at index 1 is first only
                // and the one at index 2 is last only.
                val prev = items.getOrNull(index - 1)
                val next = items.getOrNull(index + 1)
                val isFirst = prev !is InboxItem.SpaceItem
                val isLast = next !is InboxItem.SpaceItem
                val dragModifier = Modifier.draggableHandle()
                SpaceListItem(
                    item = item.item,
                    isFirst = isFirst,
                    isLast = isLast,
                    onClick = ItemClickAction(viewModel, item),
                    showDivider = showDivider,
                    trailingModifier = dragModifier,
                )
            }
            InboxItem.OverflowPlaceholder -> {
                SpaceTitleBar(
                    title = stringResource(R.string.spaces_toolbar_empty_overflow_placeholder),
                )
            }
            InboxItem.EmptyPlaceholder -> {
                SpaceTitleBar(
                    title = stringResource(R.string.spaces_toolbar_empty_placeholder),
                )
            }
        }
    }
}
