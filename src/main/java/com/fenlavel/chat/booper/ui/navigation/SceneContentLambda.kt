/*
 * Lays out the list and detail panes with a draggable handle between them, and builds a cancel
 * action for animated content. ListDetailContent works out the pane widths from the shared
 * progress fraction on each composition. A DragGestureHandler on the handle writes that same
 * fraction back, so a drag recomposes the panes and moves the handle. Both sides clamp to the same
 * minimum and maximum list width, in dp for layout and in pixels for dragging.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.components.ClickableLabel
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2

/**
 * List and detail panes side by side, separated by a draggable handle that changes
 * the fraction of the width given to the list pane.
 */
@Composable
internal fun BoxWithConstraintsScope.ListDetailContent(
    progress: MutableState<Float>,
    list: @Composable () -> Unit,
    detail: @Composable () -> Unit,
) {
    val shape = MaterialTheme.shapes.large
    val density = LocalDensity.current
    // The gap between the panes is taken out first; a parent narrower than the gap gives zero.
    val availableWidth = (maxWidth - SpacingMedium).coerceAtLeast(0.dp)
    var minPaneWidth = PaneMaxWidth
    // At 640dp of space or less, both panes get exactly half: 500dp gives 250dp each, and the list
    // width is then fixed.
    if (availableWidth <= minPaneWidth * 2) {
        minPaneWidth = availableWidth / 2
    }
    val minPanePx = with(density) { minPaneWidth.toPx() }
    val availablePx = with(density) { availableWidth.toPx() }
    // Keeps the pixel upper bound no lower than the lower bound, since coerceIn throws when they
    // are inverted.
    var maxListPx = availablePx - minPanePx
    if (maxListPx < minPanePx) {
        maxListPx = minPanePx
    }
    // With a maxWidth of 1016dp, 1000dp is left, the list may range from 320dp to 680dp, and
    // progress 0.5 gives 500dp.
    val listWidth = (availableWidth * progress.value).coerceIn(minPaneWidth, availableWidth - minPaneWidth)

    Box(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .width(listWidth)
                    .fillMaxHeight()
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.surface, RectangleShape),
            ) {
                list()
            }
            Box(modifier = Modifier.width(SpacingMedium).fillMaxHeight())
            // The detail pane takes whatever the list leaves, so the two panes plus the gap fill
            // maxWidth.
            Box(
                modifier = Modifier
                    .width(availableWidth - listWidth)
                    .fillMaxHeight()
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.surface, RectangleShape),
            ) {
                detail()
            }
        }

        // Centers the handle's touch area on the gap between the panes.
        val handleOffsetPx = with(density) { (SpacingMedium / 2 + listWidth - HandleTouchWidth / 2).toPx() }
        // With a listWidth of 500dp the touch area spans 496dp to 520dp, centred on 508dp, the
        // middle of the gap.
        val dragOffsetLambda = remember(handleOffsetPx) { DragOffsetLambda(handleOffsetPx) }
        val dragGestureHandler = remember(availablePx, progress, minPanePx, maxListPx) {
            DragGestureHandler(availablePx, progress, minPanePx, maxListPx)
        }
        Box(
            modifier = Modifier
                .offset(dragOffsetLambda)
                .fillMaxHeight()
                .width(HandleTouchWidth)
                .pointerInput(availablePx, minPanePx, maxListPx, block = dragGestureHandler),
        ) {
            // The visible grip is centred in the wider touch strip, and 50 percent corners give it
            // a pill shape.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(HandleWidth)
                    .height(HandleHeight)
                    .background(MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(50)),
            )
        }
    }
}

/**
 * Returns content for an AnimatedVisibilityScope that shows a cancel label. Its click lambda is
 * remembered for each view model and pair of states, and it writes Boolean values into both
 * states.
 */
internal fun cancelActionContent(
    viewModel: InboxViewModel2,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val onCancel = remember(viewModel, firstState, secondState) {
        {
            // The staged space changes are dropped, the first flag cleared and the second set.
            viewModel.onEvent(InboxEvent.DiscardPendingToolbarSpaceChanges)
            (firstState as MutableState<Any?>).value = false
            (secondState as MutableState<Any?>).value = true
        }
    }
    ClickableLabel(stringResource(R.string.action_cancel), onClick = onCancel)
}
