/*
 * Renders the skin tone picker as AnimatedContent content for a given expanded flag. The current
 * tone comes from skinToneState. Toggling is handled by a setter bound to expandedState. Selection
 * is handled by a handler built from the view model and expandedState.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.fenlavel.chat.booper.settings.BooleanStateSetter
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import com.fenlavel.emoji.EmojiSkinTone

internal class EmojiPanelContent2(
    val viewModel: EmojiSearchViewModel,
    val expandedState: MutableState<Boolean>,
    val skinToneState: MutableState<EmojiSkinTone>,
) : @Composable AnimatedContentScope.(Boolean) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, expanded: Boolean) {
        val modifier = androidx.compose.foundation.layout.t3_2(Alignment.CenterVertically)
        // With no keys, this setter is built once and keeps the first expandedState for the life
        // of the composition.
        val onToggleExpand = remember { BooleanStateSetter(expandedState, 5) }
        // Reading the state here makes this content recompose whenever the tone changes.
        val activeTone = skinToneState.value
        // Keyed only on viewModel, so a new handler is created when the view model changes, but
        // not when expandedState changes.
        val onSkinToneSelect = remember(viewModel) {
            MessageActionHandler(viewModel, 1, expandedState)
        }
        SkinTonePicker(
            modifier,
            0f,
            null,
            expanded,
            onToggleExpand,
            activeTone,
            onSkinToneSelect,
        )
    }
}
