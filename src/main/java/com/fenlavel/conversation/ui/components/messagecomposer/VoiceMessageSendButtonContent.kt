/*
 * Chooses the voice message action button for the current recorder render state. RECORDING shows a
 * stop button, FAILURE shows a delete button in error colors, and RECORDED shows the regular send
 * button. Any other state draws nothing.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import colors.onPrimaryColor

internal class VoiceMessageSendButtonContent(
    private val onStopVoiceRecordingClicked: () -> Unit,
    private val onDeleteVoiceRecordingClicked: () -> Unit,
    private val sendEnabled: Boolean,
    private val tint: Color,
    private val onSendActionPerformed: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        state: VoiceRecorderRenderState,
    ) {
        when (state) {
            // While recording, the button stops the recording. Its background is the on-primary
            // color at 20% alpha, and its icon uses the full on-primary color.
            VoiceRecorderRenderState.RECORDING -> {
                val vectorPainter = rememberVectorPainter(Icons.Filled.Stop)
                val tintColor = onPrimaryColor()
                voiceComposerButton(
                    vectorPainter,
                    onPrimaryColor().copy(alpha = 0.2f),
                    tintColor,
                    onStopVoiceRecordingClicked,
                )
            }
            // After a failure, the only action offered is deleting the recording.
            VoiceRecorderRenderState.FAILURE -> {
                val painter = painterResource(2131231179)
                val errorTint = MaterialTheme.colorScheme.onError
                voiceComposerButton(
                    painter,
                    MaterialTheme.colorScheme.onErrorContainer,
                    errorTint,
                    onDeleteVoiceRecordingClicked,
                )
            }
            VoiceRecorderRenderState.RECORDED -> {
                // A finished recording uses the same send button as text drafts, enabled by
                // sendEnabled and tinted with the given color.
                sendButton(sendEnabled, tint) { onSendActionPerformed() }
            }
            else -> {
            }
        }
    }
}
