/*
 * Shows the message composer while it is visible and otherwise an empty box of at least 68dp, so
 * the area keeps its height when the composer is hidden. The window insets become padding for the
 * composer, and composer events are sent on to onAction.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerState

internal class AnimatedMessageComposerContent(
    private val windowInsets: WindowInsets,
    private val bridgeLookup: BridgeLookup,
    private val onSchedule: () -> Unit,
    private val sharedViewModel: SharedViewModel,
    private val onAction: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        isComposerVisible: Boolean,
    ) {
        if (isComposerVisible) {
            // Keyed on sharedViewModel and onAction, so the forwarding lambda keeps its identity
            // across recompositions and is rebuilt only when one of those keys changes.
            val onComposerEvent = remember(sharedViewModel, onAction) {
                { event: Any? -> onAction(event) }
            }
            // The first argument is always null here, and the insets are turned into padding
            // values on each recomposition.
            ComposerState(
                null,
                windowInsets.asPaddingValues(),
                bridgeLookup,
                onSchedule,
                onComposerEvent,
            )
        } else {
            // Empty placeholder keeping the composer's minimum height
            Box(Modifier.fillMaxWidth(1f).heightIn(min = 68.dp)) {}
        }
    }
}
