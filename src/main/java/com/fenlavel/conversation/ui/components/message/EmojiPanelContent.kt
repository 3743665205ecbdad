/*
 * Supplies the content lambda for an animated emoji panel. When the target state is true it draws
 * the full panel at a fixed 264 dp height with the current emoji list. Otherwise it draws the
 * collapsed panel, whose click callback is built from the shared expanded state. Every input comes
 * in through the constructor, and the class holds no state of its own.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.settings.StateValueSetter
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import panel.EmojiPanelScope

internal class EmojiPanelContent(
    private val viewModel: EmojiSearchViewModel,
    private val panelOffset: Float,
    private val expanded: Boolean,
    private val onEmojiSelected: (String) -> Unit,
    private val scope: EmojiPanelScope,
    private val isLoading: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val emojis: State<List<String>>
) : @Composable AnimatedContentScope.(Boolean) -> Unit {

    @Composable
    override fun invoke(contentScope: AnimatedContentScope, targetState: Boolean) {
        // targetState is the value AnimatedContent hands to this content slot, and true selects
        // the expanded panel.
        if (targetState) {
            // Reading emojis.value here makes this branch recompose whenever the emoji list state
            // changes.
            EmojiPanel(
                Modifier.height(264.dp),
                viewModel,
                panelOffset,
                9,
                false,
                expanded,
                expanded,
                emojis.value,
                onEmojiSelected = onEmojiSelected
            )
        } else {
            // Keying on expandedState reuses the same callback object across recompositions and
            // rebuilds it only when a different state object is passed in.
            val callback = remember(expandedState) {
                StateValueSetter(expandedState, 4)
            }
            CollapsedEmojiPanel(
                viewModel = viewModel,
                scope = scope,
                panelOffset = panelOffset,
                onEmojiSelected = onEmojiSelected,
                isLoading = isLoading,
                onClick = callback
            )
        }
    }
}
