/*
 * Maps each VoiceRecorderRenderState to the control shown in the composer's recording slot. It
 * shows a stop button while recording, a cancel button after a failure, and a send button with a
 * discard action once recorded. All callbacks, the enabled flag and the tint are fixed at
 * construction. AnimatedContent calls invoke with the current state, and the scope argument is
 * never read.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.fenlavel.android.R

// Content shown for each voice recorder state inside the composer's AnimatedContent.
class RecordingStateContent(
    private val onStopClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val enabled: Boolean,
    private val tint: Color,
    private val onSendClick: () -> Unit,
    private val onDiscardClick: () -> Unit,
) : @Composable (AnimatedContentScope, VoiceRecorderRenderState) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        state: VoiceRecorderRenderState,
    ) {
        when (state) {
            VoiceRecorderRenderState.RECORDING -> {
                // The error color drives both the icon and its background, and the background uses
                // it at 20% alpha.
                val color = MaterialTheme.colorScheme.error
                // The stop button is marked invisibleToUser, so accessibility services skip it.
                // That modifier is experimental, which is why the opt-in is needed.
                ComposerActionIcon(
                    painter = rememberVectorPainter(Icons.Filled.Stop),
                    backgroundColor = color.copy(alpha = 0.2f),
                    contentColor = color,
                    onClick = onStopClick,
                    modifier = Modifier.semantics { this.invisibleToUser() },
                )
            }
            VoiceRecorderRenderState.FAILURE -> {
                ComposerActionIcon(
                    painter = painterResource(R.drawable.ic_beeper_cancel),
                    backgroundColor = MaterialTheme.colorScheme.outline,
                    contentColor = MaterialTheme.colorScheme.primary,
                    onClick = onCancelClick,
                )
            }
            // The enabled flag and tint are used only in this state; the recording and failure
            // icons ignore them.
            VoiceRecorderRenderState.RECORDED -> SendButton(
                tint = tint,
                enabled = enabled,
                onSendClick = onSendClick,
                onDiscardClick = onDiscardClick,
            )
        }
    }
}
