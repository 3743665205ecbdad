/*
 * Draws a full-screen overlay inside an AnimatedVisibility scope. It shows a rounded 358 dp list
 * of emoji rows anchored at the bottom-start corner. Taps that reach the outer box cancel editing
 * through the composer state holder. Each row is rendered by ComposerEmojiItem, which receives the
 * view model, state holder and keyboard bridge given at construction.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import kotlinx.collections.immutable.PersistentList
import modifiers.clickableWithDefaults
import app.bridge.protocols.BridgeSpec

private class ComposerOverlayContent(
    private val composerState: MessageComposerStateHolder,
    private val items: PersistentList<ComposerEmoji>,
    private val viewModel: ConversationViewModel,
    private val keyboardState: BridgeSpec,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The outer box fills its parent so that taps outside the list land on this click handler
        // and cancel editing.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableWithDefaults(onClick = { composerState.cancelEditing() }),
        ) {
            // The list sits at the bottom-start corner with 24 dp of start padding and no bottom
            // padding.
            Box(
                modifier = Modifier.align(Alignment.BottomStart).padding(start = 24.dp, bottom = 0.dp),
            ) {
                // The clip comes before the background, so the surface color follows the 24 dp
                // rounded corners. The height stays at 358 dp however many rows there are.
                LazyColumn(
                    modifier = Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .height(358.dp),
                ) {
                    // These locals let every row receive the same view model, state holder and
                    // keyboard bridge.
                    val list = items
                    val vm = viewModel
                    val keyboard = keyboardState
                    // There is one row per entry, in list order. An empty list shows no rows, but
                    // the overlay and its cancel handler remain.
                    items(list) { item: ComposerEmoji ->
                        ComposerEmojiItem(item, vm, composerState, keyboard)
                    }
                }
            }
        }
    }
}
