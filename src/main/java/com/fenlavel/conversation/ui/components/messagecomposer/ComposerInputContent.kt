/*
 * Renders the middle of the composer row in one of two modes, chosen by whether draftState is a
 * ComposerState.DraftState. In that mode it shows a play button and a waveform tied to the shared
 * audio player. The player's state flow is collected, but it only counts for this recording when
 * the playing URI matches the recording file's URI. That filtered state drives both the button and
 * the progress fraction given to the waveform, and seeks go back to the player. In the other mode
 * a hint label sits over a LegacyEditText and is hidden once the field reports non-empty text;
 * every text change is still forwarded to the caller.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.audio.AudioPlayerState
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import com.fenlavel.conversation.ui.components.messagecomposer.util.ComposerTextState
import app.composer.TextFieldState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecorderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * All state and callbacks are fixed at construction. invoke must run inside the composer's
 * RowScope because both branches size themselves with weight.
 */
internal class ComposerInputContent(
  private val draftState: ComposerState,
  private val renderedState: VoiceRecorderRenderState,
  private val audioPlayer: Media3AudioPlayer?,
  private val voiceRecordingState: VoiceRecorderState,
  private val hintText: String,
  private val hintTextColor: Color,
  private val textColor: Color,
  private val onMediaReceivedFromClipboard: (Uri) -> Unit,
  private val textStateActions: Flow<ComposerTextState>,
  private val onTextStateChangeApplied: () -> Unit,
  private val emojiToAdd: Flow<String>,
  private val onSendActionPerformed: () -> Unit,
  private val onTextFieldClicked: () -> Unit,
  private val onTextChanged: (TextFieldState) -> Unit,
  private val onFocusChanged: (Boolean) -> Unit,
  private val handleCloseKeyboard: () -> Boolean,
  private val isSendFromKeyboardButtonEnabled: State<Boolean>,
) {
  @Composable
  operator fun invoke(
    scope: RowScope,
    modifier: Modifier,
  ) {
    if (draftState is ComposerState.DraftState) {
      Row(
        modifier = with(scope) {
          // The scope is needed for weight, which makes this row take the width left over in the
          // parent row.
          modifier.e(1f).g(recordingBarHeight).weight(1f, fill = true)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        val audioPlayerState: AudioPlayerState? =
          if (renderedState == VoiceRecorderRenderState.RECORDED) {
            // The player state is only subscribed to once a recording exists. A null player or a
            // null state leaves audioPlayerState null, so the play button gets no state.
            val playerState = audioPlayer?.playerState?.collectAsState()?.value
            if (playerState != null) {
              val playingUri =
                when (playerState) {
                  is AudioPlayerState.Playing -> playerState.uri
                  is AudioPlayerState.Paused -> playerState.uri
                  else -> null
                }
              // The URI string is built exactly as in the play call below
              // (Uri.fromFile(...).toString()), so it equals playingUri only when the player holds
              // this recording. If the player is paused on another file, the recording shows as
              // Stopped at default speed.
              val recordedUri = voiceRecordingFile(voiceRecordingState)?.let { Uri.fromFile(it) }?.toString()
              // The player may be busy with another file; then the recording shows as stopped.
              if (recordedUri != playingUri) {
                AudioPlayerState.Stopped(PlaybackSpeed.DEFAULT)
              } else {
                playerState
              }
            } else {
              null
            }
          } else {
            null
          }

        val playButtonState =
          if (renderedState == VoiceRecorderRenderState.RECORDED) audioPlayerState else null

        // The lambda is keyed on audioPlayerState, so it is rebuilt whenever playback changes and
        // always sees whether this recording is currently Playing. A tap while Playing pauses
        // playback. Otherwise the tap starts the file through play, and does nothing when there is
        // no recording file.
        val onPlayClick =
          remember(audioPlayerState, audioPlayer, voiceRecordingState) {
            {
              val file = voiceRecordingFile(voiceRecordingState)
              if (audioPlayerState is AudioPlayerState.Playing) {
                audioPlayer?.pause()
              } else if (file != null) {
                audioPlayer?.play(Uri.fromFile(file).toString())
              }
            }
          }
        voiceComposerPlayButton(playButtonState, onPlayClick)

        // The fraction stays 0 when playback is stopped, when duration is null, or when duration
        // is zero, which avoids a division by zero. For example, position 1500 with duration 6000
        // gives 0.25.
        var playProgress = 0f
        if (audioPlayerState is AudioPlayerState.Playing) {
          val duration = audioPlayerState.duration
          if (duration != null && duration > 0) {
            playProgress = audioPlayerState.position.toFloat() / duration
          }
        } else if (audioPlayerState is AudioPlayerState.Paused) {
          val duration = audioPlayerState.duration
          if (duration != null && duration > 0) {
            playProgress = audioPlayerState.position.toFloat() / duration
          }
        }

        // The waveform reports a fraction in the same terms as playProgress, and that fraction is
        // passed to seekTo unchanged.
        val onPlayProgressChange =
          remember(voiceRecordingState, audioPlayer) {
            { progress: Float ->
              audioPlayer?.seekTo(progress)
            }
          }
        voiceComposerWaveform(draftState, playProgress, onPlayProgressChange)
      }
    } else {
      Box(
        modifier = with(scope) {
          Modifier.weight(1f, fill = true).align(Alignment.CenterVertically)
        },
        contentAlignment = Alignment.CenterStart,
      ) {
        // The flag is kept only in this composition and starts false, so the hint shows until the
        // first text change reports content.
        var hasText by remember { mutableStateOf(false) }
        if (!hasText) {
          Text(
            text = hintText,
            color = hintTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.i,
          )
        }
        val textModifier = modifier.padding(0.dp)
        val textStyle = MaterialTheme.typography.i
        val onTextStateChangeAppliedAction =
          remember(onTextStateChangeApplied) {
            { onTextStateChangeApplied() }
          }
        // hasText is updated before forwarding, so the hint hides or reappears on the same change
        // that the caller sees.
        val onTextChangedAction =
          remember(onTextChanged) {
            { value: TextFieldState ->
              hasText = value.text.isNotEmpty()
              onTextChanged(value)
            }
          }
        // Arguments are positional. flowOf() is an empty flow that emits nothing. Reading
        // isSendFromKeyboardButtonEnabled.value here recomposes the field whenever that state
        // changes.
        LegacyEditText(
          textModifier,
          textColor,
          textStyle,
          onMediaReceivedFromClipboard,
          textStateActions,
          onTextStateChangeAppliedAction,
          flowOf(),
          emojiToAdd,
          isSendFromKeyboardButtonEnabled.value,
          onSendActionPerformed,
          onTextFieldClicked,
          onTextChangedAction,
          onFocusChanged,
          handleCloseKeyboard,
        )
      }
      // This spacer is added only in the text mode, after the input box.
      Spacer(Modifier.p(8.dp))
    }
  }
}
