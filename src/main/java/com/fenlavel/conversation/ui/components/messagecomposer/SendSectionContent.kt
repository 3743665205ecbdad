/*
 * Draws the trailing send area of the message composer and picks one control from the draft state.
 * A voice draft gets the voice message controls, an empty draft gets a mic button, and any other
 * draft gets the send button. A mic click checks the RECORD_AUDIO permission first. If the
 * permission still has to be requested, a granted result goes through MicPermissionResultHandler,
 * so onClickMic runs in both paths.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.designsystem.utils.localAdvancedHapticFeedback
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

internal class SendSectionContent(
    private val sendVisible: Boolean,
    private val voiceRecordingRenderedState: VoiceRecorderRenderState?,
    private val draftState: ComposerState,
    private val sendEnabled: Boolean,
    private val sendMessageButtonBackgroundColor: Color,
    private val onSendActionPerformed: () -> Unit,
    private val onStopVoiceRecordingClicked: () -> Unit,
    private val onDeleteVoiceRecordingClicked: () -> Unit,
    private val canSendVoiceMessages: Boolean,
    private val onClickMic: () -> Unit,
    private val hintTextColor: Color,
) {
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Nothing is shown unless sending is possible or a finished voice recording is waiting
            if (!sendVisible && voiceRecordingRenderedState != VoiceRecorderRenderState.RECORDED) {
                return
            }
            // A draft counts as empty only when it has no text and no attachments; for example, a
            // photo with blank text still shows the send button.
            val isDraftEmpty = draftState.text.text.isEmpty() && !draftState.hasAttachments()
            // Voice drafts are checked before emptiness, so a voice draft gets voice controls even
            // when its text is empty.
            if (draftState is ComposerState.VoiceMessage) {
                // A null render state falls back to RECORDING, which shows the stop control.
                VoiceMessageSendButton(
                    voiceRecordingRenderedState ?: VoiceRecorderRenderState.RECORDING,
                    sendEnabled,
                    sendMessageButtonBackgroundColor,
                    onSendActionPerformed,
                    onStopVoiceRecordingClicked,
                    onDeleteVoiceRecordingClicked,
                )
                Spacer(Modifier.size(8.dp))
            } else if (isDraftEmpty) {
                // When voice messages are disabled, an empty draft shows nothing in this row.
                if (canSendVoiceMessages) {
                    // The result handler is remembered per onClickMic, so the permission state
                    // keeps the same callback across recompositions until onClickMic changes.
                    val micPermission = rememberPermissionState(
                        "android.permission.RECORD_AUDIO",
                        remember(onClickMic) { MicPermissionResultHandler(onClickMic) },
                    )
                    val hapticFeedback = localAdvancedHapticFeedback.current
                    Row(modifier = Modifier.size(48.dp).padding(end = 4.dp)) {
                        composerButton(
                            painterResource(2131231342),
                            hintTextColor,
                        ) {
                            hapticFeedback.performClick()
                            // If permission is already granted, recording starts at once;
                            // otherwise a request is launched, and the handler calls onClickMic
                            // only if the user grants it.
                            if (micPermission.status.isGranted) {
                                onClickMic()
                            } else {
                                micPermission.launchPermissionRequest()
                            }
                        }
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp, end = 2.dp, bottom = 6.dp)
                        .align(Alignment.Bottom),
                ) {
                    sendButton(sendEnabled, sendMessageButtonBackgroundColor) { onSendActionPerformed() }
                }
            }
        }
    }
}
