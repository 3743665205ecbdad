/*
 * Adapts a two-argument content slot to a BoxWithConstraints body by passing the box's maximum
 * width and a modifier that records global position and handles tap, long-press and double-tap.
 * SetStateAction and ToggleOrSelectAction are handed the same local overflowFirst holder, and the
 * selection callbacks share the caller's selectedState.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import com.fenlavel.chat.booper.rageshake.SelectionCallback
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

class ConstrainedMessageContent(
    val content: @Composable (Dp, Modifier) -> Unit,
    val onSelect: (BubbleCoordinates) -> Unit,
    val onDismiss: () -> Unit,
    val layoutConfig: BubbleLayoutConfig,
    val onLongPress: (BubbleCoordinates) -> Unit,
    val selectedState: MutableState<BubbleCoordinates?>,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val rowWidth = scope.maxWidth
        val overflowFirst = remember { mutableStateOf<BubbleCoordinates?>(null) }
        // Remembered without keys, so it is built once and keeps pointing at this overflowFirst
        // for as long as this stays composed.
        val onPositioned = remember { SetStateAction(overflowFirst, 0) }
        // Keyed only on onSelect, so selectedState is not a key and the instance keeps the holder
        // it was first built with.
        val onLongClick = remember(onSelect) { SelectionCallback(onSelect, selectedState, 1) }
        val onClick = remember(layoutConfig, onLongPress) {
            ToggleOrSelectAction(layoutConfig, onLongPress, overflowFirst, selectedState)
        }
        // A long-press goes to the onSelect-based callback, a single tap goes to the action built
        // with onLongPress, and a double tap calls onDismiss directly.
        content(
            rowWidth,
            Modifier.onGloballyPositioned(onPositioned).combinedClickable(
                onLongClick = onLongClick,
                onDoubleClick = onDismiss,
                onClick = onClick,
            ),
        )
    }
}
