/*
 * Shows a Popup whose content animates in and out with the given enter and exit transitions,
 * fading by default, inside a Box padded by paddingValues. A remembered MutableTransitionState is
 * retargeted from visible on every recomposition, and AnimatedVisibility moves its current state
 * toward that target. The Popup is composed only while either state is true, so it appears as soon
 * as visible turns true.
 */
package com.fenlavel.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

@Composable
fun AnimatedPopup(
    visible: Boolean,
    popupPositionProvider: PopupPositionProvider,
    onDismiss: () -> Unit,
    properties: PopupProperties,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    paddingValues: PaddingValues,
    content: @Composable () -> Unit,
) {
    // Starting at false means the first time visible is true, the content animates in rather than
    // appearing at once.
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = visible
    // The popup stays shown until the exit animation has finished.
    val target = visibleState.currentState || visibleState.targetState
    // Once both states are false, the Popup leaves composition entirely, so a dismissed popup
    // costs nothing.
    if (target)
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismiss,
            properties = properties,
        ) {
            AnimatedVisibility(
                visibleState = visibleState,
                enter = enter,
                exit = exit,
            ) {
                Box(modifier = Modifier.padding(paddingValues)) { content() }
            }
        }
}
