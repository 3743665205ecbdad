package com.fenlavel.conversation.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fenlavel.ui.ContextMenu

/**
 * The menu of a send-later header (send now, reschedule, delete its messages); each row closes the
 * menu after its action.
 */
@Composable
fun SendLaterContextMenu(
    transitionState: MutableTransitionState<Boolean>,
    contextMenuState: SendLaterHeaderContextMenuData,
    onDismiss: () -> Unit,
    actions: MessageActions,
) {
    ContextMenu {
        with(ContextMenuContent(contextMenuState, onDismiss, actions)) { invoke() }
    }
}

/**
 * Where the header's menu goes in the box it is drawn in: just under the header, its top kept at
 * least 16 dp above the box's bottom; without the header's position, at the top.
 */
fun SendLaterHeaderContextMenuData.menuOffset(density: Density, boxScope: BoxWithConstraintsScope): IntOffset {
    val header = coordinates ?: return IntOffset.Zero
    if (!header.coordinates.isAttached) return IntOffset.Zero
    val bottom = header.coordinates.positionInRoot().y.toInt() + header.size.height
    val limit = with(density) { (boxScope.maxHeight - 16.dp).roundToPx() }
    return IntOffset(0, bottom.coerceIn(0, limit.coerceAtLeast(0)))
}
