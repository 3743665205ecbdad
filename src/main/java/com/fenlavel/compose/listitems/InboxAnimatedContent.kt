/*
 * Draws one inbox row as a column: the row's content inside e1_2.a, then a divider beneath it when
 * the rules allow. Nearly every parameter is passed on unchanged to InboxListItemContent. Only
 * index, itemCount, isLastItem and itemProvider are read here, and only to decide on the divider.
 * In pinned mode that choice also reads consumedState and looks ahead to the next row through
 * itemProvider.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.accessibility.a_2
import app.inbox.b_2
import app.inbox.g_2
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import kotlinx.collections.immutable.ImmutableSet
import androidx.compose.foundation.layout.e1_2

@Composable
internal fun AnimatedVisibilityScope.InboxAnimatedContent(
    index: Int,
    itemCount: Int,
    isLastItem: Boolean,
    mode: InboxMode,
    selectedIds: ImmutableSet<Int>,
    itemProvider: (Int) -> b_2?,
    swipeEnabled: Boolean,
    swipeState: MutableState<Boolean>,
    colors: SwipeToDismissBoxState,
    showDivider: Boolean,
    selectable: Boolean,
    expandedState: MutableState<Boolean>,
    elevation: Float,
    modifierState: InboxUISettings,
    startTime: CurrentDayOfYear,
    endTime: Timezone,
    onClick: (b_2) -> Unit,
    onLongClick: (b_2) -> Unit,
    onSwipe: (b_2) -> Unit,
    consumedState: MutableState<b_2>,
    onAction: (Any?) -> Unit,
    onDismiss: (b_2) -> Unit,
    scope: a_2,
    pointerHandler: (Any, Any) -> Unit,
    dragHandler: g_2,
    filter: InboxFilter,
    onItemChanged: (b_2) -> Unit,
    lazyListState: State<*>,
) {
    Column {
        e1_2.a(0.0f) {
            // The content is emitted before the divider test, so inside the column any divider
            // sits below it.
            InboxListItemContent(
                swipeEnabled = swipeEnabled,
                swipeState = swipeState,
                colors = colors,
                showDivider = showDivider,
                selectable = selectable,
                expandedState = expandedState,
                selectedIds = selectedIds,
                elevation = elevation,
                mode = mode,
                modifierState = modifierState,
                startTime = startTime,
                endTime = endTime,
                onClick = onClick,
                onLongClick = onLongClick,
                onSwipe = onSwipe,
                consumedState = consumedState,
                onAction = onAction,
                onDismiss = onDismiss,
                scope = scope,
                pointerHandler = pointerHandler,
                dragHandler = dragHandler,
                filter = filter,
                onItemChanged = onItemChanged,
                lazyListState = lazyListState
            )
        }
        // Worked case with itemCount 5, so lastIndex is 4: row 4 gets a divider only when
        // isLastItem is true. Row 2 in pinned mode gets none when consumedState's id or row 3's id
        // is in selectedIds. A null next item gives a null id that the set of Ints does not hold,
        // so it does not block the divider. Outside pinned mode only the position test applies.
        val lastIndex = itemCount - 1
        // In pinned mode no divider is drawn next to an item whose id is in the set.
        val shouldShowDivider = (index < lastIndex || isLastItem) &&
            (mode !is InboxMode.PinnedMode || (!selectedIds.contains(consumedState.value.a) &&
                (index >= lastIndex || !selectedIds.contains(itemProvider(index + 1)?.a))))

        if (shouldShowDivider) {
            InboxDivider()
        }
    }
}
