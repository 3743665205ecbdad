/*
 * Renders VoiceMessageSendButton as a composable slot that takes no arguments. The constructor
 * captures every value the button needs along with a RowScope. The invoke operator re-enters that
 * stored RowScope through with, so code outside the scope can still call the RowScope-scoped
 * button.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class VoiceMessageSendButtonContentSlot(
    private val renderState: VoiceRecorderRenderState,
    private val sendEnabled: Boolean,
    private val tint: Color,
    private val onSendActionPerformed: () -> Unit,
    private val onStopVoiceRecordingClicked: () -> Unit,
    private val onDeleteVoiceRecordingClicked: () -> Unit,
    private val thisVoiceMessageSendButton: RowScope,
) {
    @Composable
    operator fun invoke() {
        with(thisVoiceMessageSendButton) {
            VoiceMessageSendButton(
                renderState,
                sendEnabled,
                tint,
                onSendActionPerformed,
                onStopVoiceRecordingClicked,
                onDeleteVoiceRecordingClicked,
            )
        }
    }
}
