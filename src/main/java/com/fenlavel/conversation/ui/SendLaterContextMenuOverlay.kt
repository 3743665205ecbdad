/*
 * Draws the send-later header's context menu inside a BoxWithConstraints scope as two
 * AnimatedVisibility layers that share one transitionState. The first is a full-size backdrop that
 * fades and calls onDismiss when tapped. The second is the menu itself, aligned top-center, offset
 * by menuOffset, and scaling and fading in and out. Since both layers read the same state, they
 * enter and leave together, and hiding them is left to whoever handles onDismiss.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlavel.ui.contextMenuAnimationSpec

class SendLaterContextMenuOverlay(
    private val transitionState: MutableTransitionState<Boolean>,
    private val contextMenuState: SendLaterHeaderContextMenuData,
    private val onDismiss: () -> Unit,
    private val overlayContent: MessageActions,
) {
    @Composable
    fun invoke(boxScope: BoxWithConstraintsScope) {
        with(boxScope) {
            AnimatedVisibility(
                visibleState = transitionState,
                enter = fadeIn(),
                exit = fadeOut(),
                label = "SendLaterContextMenuBlur",
            ) {
                // Drawn before the menu, so the menu layer lies above it; the null indication
                // means a tap shows no ripple.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interactionSource = null, indication = null) { onDismiss() }
                )
            }
            AnimatedVisibility(
                visibleState = transitionState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset { contextMenuState.menuOffset(this, boxScope) },
                enter = scaleIn(contextMenuAnimationSpec()) + fadeIn(),
                exit = scaleOut(contextMenuAnimationSpec()) + fadeOut(),
                label = "SendLaterContextMenu",
            ) {
                // Receives the same transition state and dismiss callback, so actions inside the
                // menu can close it the same way the backdrop does.
                SendLaterContextMenu(transitionState, contextMenuState, onDismiss, overlayContent)
            }
        }
    }
}
