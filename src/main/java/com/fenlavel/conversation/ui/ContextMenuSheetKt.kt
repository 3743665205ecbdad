/*
 * Fills the available space with a BoxWithConstraints and renders the send-later context menu
 * overlay inside it.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContextMenuSheet(
    isVisible: MutableTransitionState<Boolean>,
    contextMenuState: SendLaterHeaderContextMenuData,
    actions: MessageActions,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        // The overlay receives visibility, menu data, dismiss callback and actions, and
        // invoke(this) hands it the constraints scope.
        SendLaterContextMenuOverlay(isVisible, contextMenuState, onDismiss, actions).invoke(this)
    }
}
