/*
 * Lays out the composer row. It first reduces the composer state to a voice-recorder render state.
 * That render state, together with the enabled flag, the send-later settings and any attachments,
 * decides which rows are visible and what background, overlay and border are used. These values go
 * to ComposerScreenBody, with the input, room info and trailing actions passed as composable
 * lambdas. A footer scales in from the row's end while isEnabled is set.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.settings.RoomInfoContent
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.Attachment
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import com.fenlavel.database.persistent.bridges.BridgeUserProfile
import app.composer.LinkPreviewState
import app.composer.TextFieldState
import draft.ComposerDraft
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state of its own apart from the collected recording state, the remembered attachment
 * list and the animated background; every other parameter is only routed to child composables.
 */
@Composable
internal fun RowScope.ComposerPanelContent(
    composerState: ComposerState,
    isEnabled: Boolean,
    baseColor: Color,
    onDismiss: (() -> Unit)?,
    onInputChange: (TextFieldState) -> Unit,
    onItemClick: (Attachment) -> Unit,
    onSelect: (Attachment) -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onToggleAttachments: () -> Unit,
    isVoiceEnabled: Boolean,
    isReplying: Boolean,
    accentColor: Color,
    isEditing: Boolean,
    onEditCancel: () -> Unit,
    onSendVoice: () -> Unit,
    onVoiceStop: () -> Unit,
    audioPlayer: Media3AudioPlayer,
    audioPosition: Long,
    onVoiceSeek: (Long) -> Unit,
    amplitudeFlow: Flow<Float>,
    onVoiceClear: () -> Unit,
    stateFlow: Flow<Long>,
    onVoiceSend: () -> Unit,
    onVoicePause: () -> Unit,
    onReplyDismiss: (String) -> Unit,
    onMentionSelect: (String) -> Unit,
    composerDraft: ComposerDraft,
    draftText: String,
    textFieldState: MutableState<TextFieldState>,
    isInputFocused: Boolean,
    bridge: BridgeUserProfile,
    onAvatarClick: () -> Unit,
    avatarType: AvatarType,
    isGroup: Boolean,
    isSendEnabled: Boolean,
    bottomInset: Long,
    onRecordingStart: () -> Unit,
    isCompactLayout: Boolean,
    onScrollToBottom: () -> Unit,
) {
    val isVoiceComposer = composerState is ComposerState.VoiceRecording
    // The recording flow is collected only while the state is VoiceRecording, so collection starts
    // and stops with that state; in every other state voiceRecordingState is null.
    val voiceRecordingState = (composerState as? ComposerState.VoiceRecording)
        ?.voiceRecordingStateHolder
        ?.stateFlow
        ?.collectAsState()
        ?.value
    // Collapses five recording states into three render states. Recording and paused both become
    // RECORDING, and failed and unavailable both become FAILURE. A null recording state stays null
    // and matches none of the checks below.
    val recorderState = voiceRecordingState?.let {
        when (it) {
            is VoiceRecordingState.Recording,
            is VoiceRecordingState.Paused,
            -> VoiceRecorderRenderState.RECORDING

            is VoiceRecordingState.Failed,
            is VoiceRecordingState.Unavailable,
            -> VoiceRecorderRenderState.FAILURE

            is VoiceRecordingState.Recorded -> VoiceRecorderRenderState.RECORDED
        }
    }

    // The attachments row appears only after a recording has finished, not while recording and not
    // after a failure.
    AnimatedVisibility(
        visible = recorderState == VoiceRecorderRenderState.RECORDED,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ComposerAttachmentsRow(onToggleAttachments)
    }

    // The text input row is hidden for the whole VoiceRecording state, whatever the recorder
    // sub-state is.
    AnimatedVisibility(
        visible = !isVoiceComposer,
        modifier = Modifier.align(Alignment.Bottom),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ComposerInputRow(
            isVoiceEnabled,
            isReplying,
            baseColor,
            accentColor,
            isEditing,
            onEditCancel,
            isEnabled,
            onRetry,
            onSendVoice,
            onVoiceStop,
        )
    }

    // Keyed on composerState, so the attachment list is copied again only when the state object
    // changes; states without attachments give an empty list.
    val mediaList = remember(composerState) {
        if (composerState is ComposerState.WithAttachments) {
            composerState.attachments.toList()
        } else {
            listOf<Attachment>()
        }
    }

    // Only a loaded link preview is shown; any other preview state gives an empty list.
    val previews = when (val linkPreviewState = composerState.linkPreviewState) {
        is LinkPreviewState.Loaded -> listOf(linkPreviewState.preview)

        else -> emptyList()
    }

    val sendLaterSettings = (composerState as? ComposerState.SendLater)?.sendLaterSettings

    // The order of the checks matters. Send-later mode or an enabled composer wins over recording,
    // so a recording in send-later mode keeps the surface colour. Example: recording with
    // isEnabled false and no send-later settings gives the error colour at 10% alpha.
    val background by animateColorAsState(
        targetValue = when {
            sendLaterSettings != null || isEnabled -> MaterialTheme.colorScheme.surface
            recorderState == VoiceRecorderRenderState.RECORDING -> MaterialTheme.colorScheme.error.copy(alpha = 0.1f)
            else -> baseColor
        },
        label = "composerBackground",
    )

    // Set only when recording and send-later settings are present together, which is the case
    // where the background check above hides the recording tint.
    val recordingOverlay = if (recorderState == VoiceRecorderRenderState.RECORDING && sendLaterSettings != null) {
        MaterialTheme.colorScheme.error.copy(alpha = 0.2f)
    } else {
        null
    }

    // A 1 dp outline marks send-later mode; without send-later settings there is no border.
    val border = sendLaterSettings?.let {
        BorderStroke(1.dp, SolidColor(MaterialTheme.colorScheme.onSurfaceVariant))
    }

    val containerColor = if (isEnabled) MaterialTheme.colorScheme.surfaceContainerHigh else null

    // ComposerScreenBody gets a no-op in place of a missing dismiss handler.
    // ComposerTrailingActions and ComposerFooter receive onDismiss as it is.
    val dismiss = onDismiss ?: {}

    // The arguments are positional, so their order must match the parameter list of
    // ComposerScreenBody; a swap between parameters of the same type would still compile.
    ComposerScreenBody(
        background,
        recordingOverlay,
        isVoiceComposer,
        {
            ComposerInput(
                composerState,
                recorderState,
                audioPlayer,
                voiceRecordingState,
                audioPosition,
                onVoiceSeek,
                amplitudeFlow,
                onVoiceClear,
                stateFlow,
                onVoiceSend,
                onVoicePause,
                onReplyDismiss,
                onMentionSelect,
                composerDraft,
                draftText,
                accentColor,
                textFieldState,
            )
        },
        mediaList,
        previews,
        onInputChange,
        onItemClick,
        { RoomInfoContent(composerState, isInputFocused, bridge, onAvatarClick, avatarType) },
        onSelect,
        dismiss,
        onCancel,
        {
            ComposerTrailingActions(
                isGroup,
                recorderState,
                isEnabled,
                composerState,
                isSendEnabled,
                bottomInset,
                onVoiceSend,
                onRecordingStart,
                onToggleAttachments,
                onDismiss,
                recordingOverlay,
                sendLaterSettings,
                isVoiceEnabled,
                isCompactLayout,
                onScrollToBottom,
                accentColor,
            )
        },
        { onRetry() },
        sendLaterSettings,
        border,
        containerColor,
    )

    // Scales in and out from the end of the row.
    val transformOrigin = TransformOrigin(1f, 0.5f)

    // On enable, the footer expands and scales out from the row's end over 300 ms, and it reverses
    // on disable. It sits 8 dp after the body and is aligned to the bottom.
    AnimatedVisibility(
        visible = isEnabled,
        modifier = Modifier
            .padding(start = 8.dp)
            .align(Alignment.Bottom),
        enter = expandHorizontally(tween(300)) + scaleIn(tween(300), transformOrigin = transformOrigin),
        exit = shrinkHorizontally(tween(300)) + scaleOut(tween(300), transformOrigin = transformOrigin),
    ) {
        ComposerFooter(isSendEnabled, composerState, onDismiss, bottomInset, onVoiceSend)
    }
}
