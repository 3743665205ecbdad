/*
 * Renders audio and voice attachments in a conversation as a player row, along with their
 * transcription text. VoiceContent reads the download state from an AttachmentViewModel keyed by
 * the attachment path. Once a local file exists, it obtains an AudioMessageStateHolder keyed by
 * that local path, and the holder's RecordingState drives the leading icon, the waveform progress
 * and the time label. When there is no holder, the state falls back to Loading or Error, based on
 * the download state. VoiceTranscriptionContent shows a stored transcription through
 * TranscriptionText, or else can start the transcriber once the file is local. PlaybackSpeedToggle
 * is a RecordingState extension that shows the speed label only while the state is active.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.chat.booper.ui.compose.components.OverflowExpandableText
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import com.fenlavel.conversation.ui.components.messagecomposer.voice.AudioMessageStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.RecordingState
import com.fenlavel.database.persistent.messages.AudioMessageContent
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.android.R
import com.google.android.gms.internal.mlkit_vision_label.db_2
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import textstyle.tabularNumbers
import duration.DurationFormat.formatMinutesSeconds
import timber.log.Timber

/**
 * Displays a voice message or audio content with a play/pause control, a waveform and the duration.
 *
 * The leading icon depends on the playback and download state: play, pause, download, a warning
 * when the download failed, or a progress indicator while the media is being fetched.
 *
 * @param content The [AudioMessageContent] containing audio metadata and file info.
 * @param modifier Modifier applied to the player row; the waveform area also builds on it.
 * @param tintColor Color used for icons, texts and the waveform.
 * @param enabled Whether the controls react to clicks.
 * @param onLongClick Passed on to the waveform area.
 *
 * @see AudioMessageStateHolder for audio playback state management
 * @see RecordingState for the different playback states
 * @see PlaybackSpeed for available playback speed options
 */
@Composable
@JvmName("VoiceContent")
fun VoiceContent(
    content: AudioMessageContent,
    modifier: Modifier,
    tintColor: Color = LocalContentColor.current,
    enabled: Boolean,
    onLongClick: () -> Unit,
    senderId: String,
    roomId: String,
) {
    // Keyed by content.path so each attachment gets its own view model; the remember keeps the same
    // instance across recompositions for that uri.
    val attachmentViewModelInstance =
        koinViewModel<AttachmentViewModel>(key = content.path, parameters = { parametersOf(content) })
    val attachmentViewModel = remember(content.path) { attachmentViewModelInstance }

    // Runs once for each bound view model instance and switches auto download off. In this
    // composable, downloads are then started from the click handlers through initiateDownload.
    LaunchedEffect(attachmentViewModel) {
        attachmentViewModel.setAutoDownload(false)
    }

    // The current download state drives everything below; localPath is non-null only while the
    // state is MediaLoadState.Loaded.
    val downloadProgress = attachmentViewModel.getDownloadProgressFlow().collectAsState().value
    val isLoaded = downloadProgress is MediaLoadState.Loaded
    val localPath = (downloadProgress as? MediaLoadState.Loaded)?.localPath

    // currentPath is overwritten with localPath on every composition, while previousPath keeps the
    // last non-null value through the effect below. For example, if the state goes from
    // Loaded("a") to a state with no path, audioPath stays "a", so the same state holder stays
    // bound instead of being dropped.
    var previousPath by remember { mutableStateOf<String?>(null) }
    var currentPath by remember { mutableStateOf<String?>(null) }
    currentPath = localPath
    // Falls back to the last known path while the current one is unavailable
    val audioPath = remember(previousPath, currentPath) { currentPath ?: previousPath }

    // The effect runs after composition, so previousPath lags by one frame; on the first
    // composition with a path, audioPath still equals currentPath because it is tried first.
    LaunchedEffect(currentPath) {
        if (currentPath != null) {
            previousPath = currentPath
        }
    }

    // A state holder exists only once some local path is known, and it is keyed by that path, so a
    // different file gets its own holder.
    val audioMessageStateHolderInstance =
        if (audioPath != null) {
            koinViewModel<AudioMessageStateHolder>(
                key = audioPath,
                parameters = { parametersOf(audioPath, senderId, roomId, content) },
            )
        } else {
            null
        }
    val audioMessageStateHolder = remember(audioPath) { audioMessageStateHolderInstance }

    // Without a holder, a Pending download maps to Loading (play icon shown but not clickable),
    // and every other download state maps to Error. The Error branch then picks cleared, download,
    // warning or spinner from the flags below.
    val recorderState =
        audioMessageStateHolder?.state?.collectAsState()?.value ?: if (downloadProgress is MediaLoadState.Pending) {
            RecordingState.Loading
        } else {
            RecordingState.Error()
        }

    val textStyle = MaterialTheme.typography.bodySmall.tabularNumbers()
    // Both flags are read only in the click handler and in the RecordingState.Error branch.
    val isNotDownloaded = downloadProgress is MediaLoadState.AutoDownloadPrevented
    val isCleared = downloadProgress is MediaLoadState.LocalMediaCleared

    val messageTypeLabel =
        if (audioMessageStateHolder?.isVoiceContent ?: (content is VoiceMessageContentEntity)) {
            stringResource(R.string.message_type_voice)
        } else {
            stringResource(R.string.message_type_audio)
        }

    val context = LocalContext.current

    Timber.tag("AUDUIDBG").d(recorderState.toString())

    // The outer column fills the width and is clipped to a circle shape; the caller's modifier is
    // not applied here but on the inner row and the waveform box.
    Column(modifier = Modifier.fillMaxWidth().clip(CircleShape)) {
        // Fixed 36dp row height, with the leading control, the waveform and the time or speed
        // group laid out left to right.
        Row(
            modifier = modifier.fillMaxWidth().height(36.dp).padding(start = 12.dp, end = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.sizeIn(minWidth = 24.dp, minHeight = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                when (recorderState) {
                    is RecordingState.Loading,
                    is RecordingState.Idle,
                    is RecordingState.Paused -> {
                        // Plays only when the file is Loaded, and starts a download only when auto
                        // download was prevented. In any other download state, the click does
                        // nothing.
                        val onPlayClick: () -> Unit = {
                            if (isLoaded) {
                                audioMessageStateHolder?.play(context)
                            } else if (isNotDownloaded) {
                                attachmentViewModel.initiateDownload()
                            }
                        }
                        // The click handler is attached only when enabled is true, and it is
                        // disabled while the state is Loading, so a pending download cannot
                        // trigger play.
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = stringResource(R.string.action_play),
                            modifier =
                                Modifier.size(24.dp).clip(CircleShape).let {
                                    if (enabled) {
                                        it.then(
                                            it.clickable(
                                                enabled = recorderState !is RecordingState.Loading,
                                                onClick = onPlayClick,
                                            )
                                        )
                                    } else {
                                        it
                                    }
                                },
                            tint = tintColor,
                        )
                    }

                    is RecordingState.Playing -> {
                        // Pause goes through the state holder; with no holder, the call is skipped
                        // by the safe call.
                        Icon(
                            imageVector = Icons.Filled.Pause,
                            contentDescription = stringResource(R.string.action_pause),
                            modifier =
                                Modifier.size(24.dp).clip(CircleShape).let {
                                    if (enabled) {
                                        it.then(it.clickable(onClick = { audioMessageStateHolder?.pause() }))
                                    } else {
                                        it
                                    }
                                },
                            tint = tintColor,
                        )
                    }

                    is RecordingState.Error -> {
                        // The checks run in a fixed order: cleared media, then a download that was
                        // held back, then a failed download. Any other Error, such as a Loaded
                        // file whose holder reports Error or a download in progress with a holder
                        // error, falls through to the spinner.
                        if (isCleared) {
                            // The cleared icon has no click handler, so cleared media offers no
                            // action here.
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = stringResource(R.string.hint_cleared),
                                modifier = Modifier.size(24.dp).clip(CircleShape),
                                tint = tintColor,
                            )
                        } else if (isNotDownloaded) {
                            // Starts the download directly, without going through the play
                            // handler.
                            Icon(
                                imageVector = Icons.Filled.Download,
                                contentDescription = stringResource(R.string.action_download),
                                modifier =
                                    Modifier.size(24.dp).clip(CircleShape).let {
                                        if (enabled) {
                                            it.then(it.clickable(onClick = attachmentViewModel::initiateDownload))
                                        } else {
                                            it
                                        }
                                    },
                                tint = tintColor,
                            )
                        } else if (downloadProgress is MediaLoadState.Error) {
                            // Clicking the warning icon calls initiateDownload again, acting as a
                            // retry of the failed download.
                            Icon(
                                imageVector = Icons.Outlined.WarningAmber,
                                contentDescription = stringResource(R.string.toast_failed_to_download),
                                modifier =
                                    Modifier.size(24.dp).let {
                                        if (enabled) {
                                            it.then(it.clickable(onClick = attachmentViewModel::initiateDownload))
                                        } else {
                                            it
                                        }
                                    },
                                tint = tintColor,
                            )
                        } else {
                            // The 16dp indicator sits inside a 24dp box with 4dp padding, so it
                            // takes the same space as the icons in the other branches.
                            Box(modifier = Modifier.size(24.dp).padding(4.dp)) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = tintColor,
                                    strokeWidth = 2.dp,
                                )
                            }
                        }
                    }
                }
            }

            // Progress is the fraction of playback done, computed again whenever a different
            // recorderState is passed. For example, playbackTimeMs 15000 with duration 60000 gives
            // 0.25. A null, zero or negative duration yields 0 instead of dividing by it.
            val progress =
                remember(recorderState) {
                    when (recorderState) {
                        is RecordingState.Error,
                        is RecordingState.Loading,
                        is RecordingState.Idle -> 0f

                        is RecordingState.Paused -> {
                            val duration = recorderState.duration
                            if (duration == null || duration <= 0) {
                                0f
                            } else {
                                recorderState.playbackTimeMs.toFloat() / duration
                            }
                        }

                        is RecordingState.Playing -> {
                            val duration = recorderState.duration
                            if (duration == null || duration <= 0) {
                                0f
                            } else {
                                recorderState.playbackTimeMs.toFloat() / duration
                            }
                        }
                    }
                }

            // weight(1f) gives the waveform all the width left between the leading control and the
            // time group. The caller's modifier is reused here, so anything it adds also applies
            // to this box.
            BoxWithConstraints(
                modifier =
                    modifier.weight(1f).padding(start = 6.dp, end = 6.dp).clip(RectangleShape),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The waveform receives the possibly null holder and the long click handler, and
                // draws with the progress computed above.
                VoiceWaveform(
                    content = content,
                    color = tintColor,
                    progress = progress,
                    audioMessageStateHolder = audioMessageStateHolder,
                    enabled = enabled,
                    onLongClick = onLongClick,
                )
            }

            // While the state isActive, the same condition under which the speed button is shown,
            // the group reserves at least 72dp of width.
            Row(
                modifier =
                    if (recorderState.isActive) {
                        Modifier.fillMaxHeight().widthIn(min = 72.dp)
                    } else {
                        Modifier.fillMaxHeight()
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Playing shows the elapsed time from playbackTimeMs; every other state shows the
                // total length.
                when (recorderState) {
                    is RecordingState.Playing -> {
                        val locale = db_2.x(context)
                        Text(
                            text = formatMinutesSeconds(recorderState.playbackTimeMs.toLong(), "%02d:%02d", locale),
                            color = tintColor,
                            style = textStyle,
                        )
                    }

                    is RecordingState.Idle,
                    is RecordingState.Loading,
                    is RecordingState.Error,
                    is RecordingState.Paused -> {
                        // The length is taken from the state when it is a PlaybackInfo with a
                        // duration, then from the message content, and otherwise is 0.
                        val durationMs =
                            (recorderState as? RecordingState.PlaybackInfo)?.duration?.toLong()
                                ?: content.duration
                                ?: 0L
                        Text(
                            text = formatMinutesSeconds(durationMs, "%02d:%02d", db_2.x(context)),
                            color = tintColor,
                            style = textStyle,
                        )
                    }
                }

                // Called on recorderState as its receiver, so the speed button follows that state.
                // The toggle goes through the holder and does nothing when there is none.
                recorderState.PlaybackSpeedToggle(
                    style = textStyle,
                    enabled = enabled,
                    onToggleClicked = { audioMessageStateHolder?.togglePlaybackSpeed() },
                )
            }
        }
    }
}

/**
 * Compose UI component that renders the transcription text for a voice message.
 *
 * Shows the transcription stored on the message. Without one, and when automatic transcription
 * is enabled for a voice message that is not outgoing, the transcriber is started once the
 * audio file is available locally.
 */
@Composable
@JvmName("VoiceTranscriptionContent")
fun VoiceTranscriptionContent(
    message: MessageEntity,
    contentColor: Color,
    textColor: Color,
    transcriber: Transcriber,
    expandedStates: Boolean,
    setExpanded: (String, Boolean) -> Unit,
) {
    // A transcription stored on the message always takes precedence; the transcriber path below is
    // reached only when it is null.
    val audioTranscription = message.transcriptionContent
    val voiceContent = message.voiceContent

    if (audioTranscription != null) {
        TranscriptionText(
            transcriptionText = audioTranscription.text,
            relatedMessageId = message.originalId,
            contentColor = contentColor,
            textColor = textColor,
            expanded = expandedStates,
            setExpanded = setExpanded,
        )
    } else {
        // The preference is read only for voice content that was not sent by the current user; in
        // every other case, autoTranscribe is false without a read.
        val autoTranscribe =
            if (voiceContent != null && !message.isSentByMe) {
                readValue(AppPrefs.autoTranscribeAudioMessages)
            } else {
                false
            }
        if (autoTranscribe && voiceContent != null) {
            // Uses the attachment path as the view model key, as VoiceContent does, and reads the
            // same download progress flow to learn when a local file exists.
            val downloadProgress =
                koinViewModel<AttachmentViewModel>(key = voiceContent.path, parameters = { parametersOf(voiceContent) })
                    .getDownloadProgressFlow()
                    .collectAsState()
                    .value
            val localPath = (downloadProgress as? MediaLoadState.Loaded)?.localPath
            // Keyed by localPath, so the effect starts again when the path appears or changes. The
            // transcriber is called only with a non-null local path, along with the room id,
            // message id and MIME type.
            LaunchedEffect(localPath) {
                if (localPath != null) {
                    transcriber.maybeFetchTranscriptionOnRender(
                        message.roomId,
                        message.originalId,
                        localPath,
                        voiceContent.mimeType
                    )
                }
            }
        }
    }
}

/**
 * Displays an expandable text block with the result of an audio transcription,
 * delegated to [OverflowExpandableText].
 *
 * @param transcriptionText The raw transcription string to display.
 * @param relatedMessageId The ID of the message associated with this transcription,
 * used for unique identification of the expansion state.
 * @param contentColor The color used for the text.
 * @param textColor The second color passed to [OverflowExpandableText].
 * @param expanded The expansion state for this specific text block.
 * @param setExpanded A callback function to update the expansion state based on user interaction.
 * @param modifier A [Modifier] to be applied to the root of the composable.
 * @param content An optional composable lambda that builds the displayed text.
 * If null or if it returns null, the quoted transcription is shown as plain text.
 */
@Composable
@JvmName("TranscriptionText")
fun TranscriptionText(
    transcriptionText: String,
    relatedMessageId: String,
    contentColor: Color,
    textColor: Color,
    expanded: Boolean,
    setExpanded: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable (String) -> AnnotatedString?)? = null,
) {
    // The transcription is first wrapped by the quoted_text string resource, and that quoted
    // string is what the optional content builder receives.
    val check = stringResource(R.string.quoted_text, transcriptionText)
    // The plain quoted text is used both when no builder is given and when the builder returns
    // null.
    val annotatedString = content?.invoke(check) ?: AnnotatedString(check)
    // The tag combines a fixed prefix with the message id and is passed on as the debug tag.
    val tag = "transcription ${relatedMessageId}"
    // The inner callback receives only the new expanded flag; the wrapper adds relatedMessageId so
    // the caller can store state for each message.
    OverflowExpandableText(
        text = annotatedString,
        textStyle = MaterialTheme.typography.bodyMedium,
        color = contentColor.value.toLong(),
        textPadding = PaddingValues(12.dp),
        fontSize = textColor.value.toLong(),
        maxLines = 5,
        maxLinesWithoutCollapse = 10,
        expanded = expanded,
        modifier = modifier,
        dbgTag = tag,
        setExpanded = { setExpanded(relatedMessageId, it) },
    )
}

/**
 * Shows the playback speed button while the state is active.
 */
@Composable
fun RecordingState.PlaybackSpeedToggle(
    style: TextStyle,
    enabled: Boolean,
    onToggleClicked: () -> Unit,
) {
    // States that are not PlaybackInfo give a null speed. HALF_MORE maps to "1.5" and DOUBLE to
    // "2"; null and every other speed show "1".
    val playSpeed = (this as? RecordingState.PlaybackInfo)?.playbackSpeed
    val speedText =
        when (playSpeed) {
            PlaybackSpeed.HALF_MORE -> "1.5"
            PlaybackSpeed.DOUBLE -> "2"
            else -> "1"
        }

    // The button animates in and out as isActive changes, while speedText is still computed for
    // inactive states.
    AnimatedVisibility(visible = isActive) {
        PlaybackSpeedButton(label = speedText, style = style, enabled = enabled, onClick = onToggleClicked)
    }
}
