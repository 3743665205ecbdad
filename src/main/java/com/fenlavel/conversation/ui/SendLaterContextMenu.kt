package com.fenlavel.conversation.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.fenlavel.ui.ContextMenu

/**
 * The send-later header's menu (SendLaterContextMenuOverlay shows it over its scrim): the app's
 * context menu surface with the header's actions. Each action closes the menu through [onDismiss]
 * once it has run; [transitionState] is the overlay's, which shows and hides the menu.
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
 * Where the send-later menu stands in [boxScope] (placed at its top centre): just below the header
 * it was opened on, kept inside the box; at the top when the header left no coordinates.
 */
fun SendLaterHeaderContextMenuData.menuOffset(density: Density, boxScope: BoxWithConstraintsScope): IntOffset {
    val header = coordinates ?: return IntOffset.Zero
    val belowHeader = header.coordinates.positionInRoot().y.toInt() + header.size.height
    return IntOffset(0, belowHeader.coerceIn(0, boxScope.constraints.maxHeight))
}
