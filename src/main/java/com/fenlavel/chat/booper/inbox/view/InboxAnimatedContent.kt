/*
 * Renders the content of an animated slot from a pair of flags: the first component selects a
 * banner and the second a label chip, each inside an 8 dp end-padded box aligned to the top start.
 * The chip takes its state from contentState and sends events to the view model's onLabelEvent.
 * The banner takes flagState and calls onUiEvent when acted on.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelState
import com.fenlavel.chat.booper.ui.compose.components.LabelChip

internal class InboxAnimatedContent(
    private val contentState: State<ManageLabelState>,
    private val viewModel: InboxViewModel,
    private val flagState: State<Boolean>,
) : @Composable AnimatedContentScope.(Pair<Boolean, Boolean>) -> Unit {
    @Composable override fun invoke(p1: AnimatedContentScope, p2: Pair<Boolean, Boolean>) {
        Pair(contentState, viewModel).let { deps ->
                val (banner, label) = p2
            // The label flag is tested first, so when both flags are true only the chip shows;
            // when both are false nothing is drawn.
            when {
                label -> Box(Modifier.padding(end = 8.dp), contentAlignment = Alignment.TopStart) {
                    LabelChip(
                        state = deps.first.value,
                        onEvent = deps.second::onLabelEvent,
                    )
                }

                banner -> Box(Modifier.padding(end = 8.dp), contentAlignment = Alignment.TopStart) {
                    InboxBanner(
                        state = flagState,
                        onAction = { deps.second.onUiEvent() },
                    )
                }
            }
        }
    }
}
