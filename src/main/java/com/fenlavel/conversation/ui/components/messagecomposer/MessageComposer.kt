/*
 * Draws the chat message composer: round side buttons next to a rounded input pill. The pill holds
 * attachment previews, a text field or a voice-recording view, and a send, mic or voice-control
 * button. MessageComposer derives every piece from the MessageComposerState it is given. A voice
 * draft swaps the text field for VoiceRecordingContent and the action button for
 * VoiceMessageSendButton; both are driven by a VoiceRecorderRenderState mapped from the recorder's
 * state flow. The composer keeps no draft data of its own; every tap is forwarded to a
 * caller-supplied callback, and ComposerPanel and ComposerInput provide the layout it fills.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.bridge.protocols.BridgeSpec
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.conversation.R
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.audio.PlaybackState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import app.composer.LinkPreviewState
import app.composer.TextFieldInput
import app.composer.TextFieldState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.designsystem.modifier.clickable
import com.fenlavel.theme.beepertheme.BeeperTheme
import com.fenlavel.designsystem.utils.HapticFeedbackType
import kotlinx.coroutines.flow.Flow
import org.koin.compose.koinInject
import timber.log.Timber
import app.text.isVowel
import java.io.File
import androidx.compose.material3.Text
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed

/**
 * Both heights are in dp. composerMinHeight is the minimum height of both the outer panel and the
 * input pill.
 */
val recordingBarHeight = 68.dp
val composerMinHeight = 48.dp

/**
 * Icon button that is bottom-aligned inside the row, so it stays next to the last line when the
 * text field grows to several lines.
 */
@Composable
fun RowScope.ComposerButton(
  painter: Painter,
  tint: Color = MaterialTheme.colorScheme.onSurface,
  iconSize: Dp = 24.dp,
  onClick: () -> Unit,
) {
  // Modifier.align comes from the RowScope receiver, so this composable can only be called inside
  // a Row.
  IconButton(onClick = onClick, modifier = Modifier.align(Alignment.Bottom)) {
    Icon(painter = painter, contentDescription = null, modifier = Modifier.size(iconSize), tint = tint)
  }
}

/**
 * Builds the input pill. An optional attachment strip sits on top; below it is a row made of
 * tralingButtons, the text field and buttons, in that order. The weight(1f) makes the pill take
 * all width left over by the side buttons in the enclosing row.
 */
@Composable
fun RowScope.ComposerInput(
  background: Color,
  centerButtons: Boolean,
  textField: @Composable RowScope.(Modifier) -> Unit,
  media: List<ComposerAttachment2>,
  linkPreviews: List<LinkPreviewEntity>,
  onComposerAttachmentMediaTapped: (ComposerAttachment2) -> Unit,
  onComposerAttachmentRemoved: (ComposerAttachment2) -> Unit,
  tralingButtons: @Composable () -> Unit,
  onLinkPreviewRemoved: (LinkPreviewEntity) -> Unit,
  buttons: @Composable () -> Unit,
  requestFocus: () -> Unit,
) {
  // A 100 dp corner radius exceeds half of the pill's 48 dp minimum height, so voice drafts get
  // fully rounded ends. Text drafts use 24 dp so the pill keeps rounded corners while it grows
  // taller.
  val shape = if (centerButtons) RoundedCornerShape(100.dp) else RoundedCornerShape(24.dp)
  // The background is drawn with the same shape used for clipping. A tap anywhere on the pill
  // outside its children calls requestFocus, with haptics turned off.
  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .weight(1f)
        .heightIn(min = composerMinHeight)
        .background(background, shape)
        .clip(shape)
        .clickable(
          feedback = HapticFeedbackType.NO_HAPTICS,
          onClick = remember(requestFocus) { { requestFocus() } },
        ),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Column {
      // The attachment strip and its 4 dp spacer are composed only when there is at least one
      // media item or link preview. Otherwise the input row sits directly at the top of the pill.
      if (media.isNotEmpty() || linkPreviews.isNotEmpty()) {
        ComposerAttachments(
          media,
          onComposerAttachmentMediaTapped,
          onComposerAttachmentRemoved,
          linkPreviews,
          onLinkPreviewRemoved,
        )
        Spacer(modifier = Modifier.size(4.dp))
      }
      // Voice drafts center their controls vertically. Text drafts align them to the bottom, so
      // the buttons stay beside the text field's last line.
      Row(
        modifier = Modifier.padding(end = 4.dp),
        verticalAlignment = if (centerButtons) Alignment.CenterVertically else Alignment.Bottom,
      ) {
        tralingButtons()
        // The text field is always centered vertically, whichever alignment the row uses, so a
        // single-line field lines up with the 48 dp buttons.
        textField(Modifier.align(Alignment.CenterVertically))
        buttons()
      }
    }
  }
}

/**
 * Full-width row used as the composer's outer container, with 8 dp side padding and 16 dp bottom
 * padding.
 */
@Composable
fun ComposerPanel(
  modifier: Modifier = Modifier,
  horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
  content: @Composable RowScope.() -> Unit,
) {
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .heightIn(min = composerMinHeight)
        .padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
    horizontalArrangement = horizontalArrangement,
    verticalAlignment = Alignment.CenterVertically,
    content = content,
  )
}

/**
 * Entry point of the composer. It chooses the hint text, the colors and which controls to show
 * from draftState, isUnifiedDm and the send and voice flags. Every user action goes back out
 * through the callback parameters.
 */
@Composable
fun MessageComposer(
  draftState: MessageComposerState,
  isUnifiedDm: Boolean,
  chatNetwork: BridgeSpec,
  protocol: BridgeProtocol,
  textStateActions: Flow<TextFieldInput>,
  emojiToAdd: Flow<String>,
  onClickAdd: () -> Unit,
  onClickMic: () -> Unit,
  onClickKeyboard: () -> Unit,
  onClickNetworkSelection: () -> Unit,
  onSendActionPerformed: () -> Unit,
  onTextChanged: (TextFieldState) -> Unit,
  onTextStateChangeApplied: () -> Unit,
  onComposerAttachmentMediaTapped: (ComposerAttachment2) -> Unit,
  onComposerAttachmentRemoved: (ComposerAttachment2) -> Unit,
  onLinkPreviewRemoved: (LinkPreviewEntity) -> Unit,
  onMediaReceivedFromClipboard: (Uri) -> Unit,
  onStopVoiceRecordingClicked: () -> Unit,
  onDeleteVoiceRecordingClicked: () -> Unit,
  onFocusChanged: (Boolean) -> Unit,
  onTextFieldClicked: () -> Unit,
  attachmentPickerActive: Boolean,
  emojiPickerActive: Boolean,
  audioPlayer: Media3AudioPlayer?,
  sendEnabled: Boolean,
  sendVisible: Boolean,
  canSendVoiceMessages: Boolean,
  showArchiveButton: Boolean,
  setArchived: () -> Unit,
  handleCloseKeyboard: (() -> Boolean)? = null,
) {
  // The preference is read through Koin and starts as false until the data store emits. It only
  // matters to ComposerTextField.
  val dataStore = koinInject<BooperDataStore>()
  val isSendFromKeyboardButtonEnabled by
    dataStore.observe(BooperPrefKeys.sendFromKeyboardButtonEnabled).collectAsState(initial = false)

  // For one particular display name, the protocol id is mapped to a shorter label. Any other id
  // falls back to the full name, and every other network uses its display name unchanged.
  val networkName =
    if (chatNetwork.getDisplayName() == "Google Messages") {
      when (protocol.id) {
        "gmessages-rcs" -> "RCS"
        "gmessages-sms" -> "SMS"
        else -> "Google Messages"
      }
    } else {
      chatNetwork.getDisplayName()
    }

  // Voice drafts show no hint. Replies use their own string resource. Every other state picks one
  // of two resources based on the vowel-sound test below. All three resources receive networkName
  // as their format argument.
  val hintText =
    if (draftState is MessageComposerState.VoiceComposerState) {
      ""
    } else if (draftState is MessageComposerState.Reply) {
      stringResource(2131886388, networkName)
    } else {
      // True when the name is spoken starting with a vowel sound, including acronyms such as "SMS".
      val startsWithVowelSound =
        networkName.isNotEmpty() &&
          (networkName.first().isVowel() ||
            (networkName.length >= 2 &&
              networkName.first().let { first ->
                first.isUpperCase() &&
                  (first.isVowel() ||
                    first == 'F' ||
                    first == 'H' ||
                    first == 'L' ||
                    first == 'M' ||
                    first == 'N' ||
                    first == 'R' ||
                    first == 'S' ||
                    first == 'X') &&
                  (networkName[1].isUpperCase() || !networkName[1].isLetter())
              }))
      // Worked example for "SMS": the first check falls to the uppercase branch. 'S' is uppercase
      // and in the listed letters, and 'M' is uppercase, so the test is true. "S1" is also true,
      // because '1' is not a letter. For "Sa" the second character is a lowercase letter, so the
      // result rests only on isVowel('S'). The length check keeps networkName[1] in range, and an
      // empty name is always false.
      if (startsWithVowelSound) {
        stringResource(2131886390, networkName)
      } else {
        stringResource(2131886389, networkName)
      }
    }

  // In a unified DM, the pill background, hint color and send color come from the chat network's
  // colors. Otherwise they come from the app theme.
  val chatBgColor =
    if (isUnifiedDm) chatNetwork.getSecondaryColor() else MaterialTheme.colorScheme.surfaceContainerLow
  val textColor = BeeperTheme.colors.textPrimary
  val hintTextColor = if (isUnifiedDm) chatNetwork.getBorderColor() else BeeperTheme.colors.textSecondary
  val sendMessageButtonBackgroundColor =
    if (isUnifiedDm) chatNetwork.getAccentColor() else BeeperTheme.colors.accent

  Column(
    modifier = Modifier.padding(bottom = 16.dp),
    verticalArrangement = Arrangement.Bottom,
  ) {
    ComposerPanel {
      // Collected only when the draft is a voice draft. Reading .value here makes the composer
      // recompose on each recorder state change.
      val voiceRecorderState =
        (draftState as? MessageComposerState.VoiceComposerState)?.voiceRecordingStateHolder?.stateFlow?.collectAsState()?.value
      // Only a voice draft has a recorder, so every other state gives null here, as do a recorder
      // still loading and a deleted recording.
      val renderState =
        when (voiceRecorderState) {
          is VoiceRecordingState.Recording -> VoiceRecorderRenderState.RECORDING
          is VoiceRecordingState.Error -> VoiceRecorderRenderState.FAILURE
          is VoiceRecordingState.Stopped -> VoiceRecorderRenderState.RECORDED
          is VoiceRecordingState.Loading,
          is VoiceRecordingState.Deleted,
          null -> null
        }

      // The round delete button outside the pill appears only once a recording has stopped. A
      // failed recording offers delete inside the pill instead.
      AnimatedVisibility(
        visible = renderState == VoiceRecorderRenderState.RECORDED,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        OutOfComposerButton(
          painter = painterResource(R.drawable.delete_24px),
          onClick = onDeleteVoiceRecordingClicked,
        )
      }

      // The archive and add/keyboard buttons are hidden for voice drafts. This gives the voice
      // pill the row's full width.
      AnimatedVisibility(
        visible = draftState !is MessageComposerState.VoiceComposerState,
        modifier = Modifier.align(Alignment.Bottom),
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
          if (showArchiveButton) {
            OutOfComposerButton(
              painter = painterResource(R.drawable.archive_24px),
              background = chatBgColor,
              tint = hintTextColor,
              onClick = setArchived,
            )
          }
          // When either picker is open, the add button turns into a keyboard button and calls
          // onClickKeyboard instead of onClickAdd.
          val pickerActive = attachmentPickerActive || emojiPickerActive
          OutOfComposerButton(
            painter = painterResource(if (pickerActive) R.drawable.ic_keyboard_24 else R.drawable.add),
            background = chatBgColor,
            tint = hintTextColor,
            onClick = if (pickerActive) onClickKeyboard else onClickAdd,
          )
        }
      }

      // Keyed on draftState, so the media snapshot is copied into a new list only when the draft
      // state changes by equality, not on every recomposition.
      val media =
        remember(draftState) {
          if (draftState is MessageComposerState.MediaState) draftState.media.toList() else emptyList()
        }
      val linkState = draftState.linkPreviewState
      // At most one link preview is passed on, and only after it has loaded. Every other
      // LinkPreviewState gives an empty list, which hides the strip unless media exists.
      val linkPreviews = if (linkState is LinkPreviewState.PreviewLoaded) listOf(linkState.previewEntity) else emptyList()

      // While recording, the pill fades to the theme's error color at 10% alpha. In every other
      // state it fades back to chatBgColor.
      val composerBackground by
        animateColorAsState(
          targetValue =
            if (renderState == VoiceRecorderRenderState.RECORDING) {
              MaterialTheme.colorScheme.error.copy(alpha = 0.1f)
            } else {
              chatBgColor
            },
          label = "composerBackground",
        )

      // A tap on the pill routes to onClickKeyboard through requestFocus. The when in buttons is
      // checked in order: a voice draft always gets the voice button, otherwise send if
      // sendVisible, otherwise the mic if voice messages are allowed, otherwise no button at all.
      ComposerInput(
        background = composerBackground,
        centerButtons = draftState is MessageComposerState.VoiceComposerState,
        textField = { modifier ->
          if (draftState is MessageComposerState.VoiceComposerState) {
            VoiceRecordingContent(
              renderState = renderState,
              recordedFile = recordedVoiceFile(voiceRecorderState),
              audioPlayer = audioPlayer,
              modifier = modifier,
            )
          } else {
            ComposerTextField(
              hintText = hintText,
              hintTextColor = hintTextColor,
              textColor = textColor,
              onMediaReceivedFromClipboard = onMediaReceivedFromClipboard,
              textStateActions = textStateActions,
              onTextStateChangeApplied = onTextStateChangeApplied,
              emojiToAdd = emojiToAdd,
              onSendActionPerformed = onSendActionPerformed,
              onTextFieldClicked = onTextFieldClicked,
              onTextChanged = onTextChanged,
              onFocusChanged = onFocusChanged,
              handleCloseKeyboard = handleCloseKeyboard,
              isSendFromKeyboardButtonEnabled = isSendFromKeyboardButtonEnabled,
              modifier = modifier,
            )
          }
        },
        media = media,
        linkPreviews = linkPreviews,
        onComposerAttachmentMediaTapped = onComposerAttachmentMediaTapped,
        onComposerAttachmentRemoved = onComposerAttachmentRemoved,
        tralingButtons = {
          if (isUnifiedDm && draftState !is MessageComposerState.VoiceComposerState) {
            NetworkSelectionButton(chatNetwork = chatNetwork, onClick = onClickNetworkSelection)
          }
        },
        onLinkPreviewRemoved = onLinkPreviewRemoved,
        buttons = {
          Row(verticalAlignment = Alignment.CenterVertically) {
            when {
              draftState is MessageComposerState.VoiceComposerState ->
                VoiceMessageSendButton(
                  state = renderState,
                  sendEnabled = sendEnabled,
                  sendButtonColor = sendMessageButtonBackgroundColor,
                  onSendClicked = onSendActionPerformed,
                  onStopClicked = onStopVoiceRecordingClicked,
                  onDeleteClicked = onDeleteVoiceRecordingClicked,
                )
              sendVisible ->
                SendButton(
                  enabled = sendEnabled,
                  tint = sendMessageButtonBackgroundColor,
                  onClick = onSendActionPerformed,
                )
              canSendVoiceMessages ->
                ComposerButton(
                  painter = painterResource(R.drawable.mic_24px),
                  tint = hintTextColor,
                  onClick = onClickMic,
                )
            }
          }
        },
        requestFocus = remember(onClickKeyboard) { { onClickKeyboard() } },
      )
    }
  }
}

/**
 * Circular icon button placed outside the pill. It clips to a circle before handling clicks and
 * fills its 48 dp background circle by default.
 */
@Composable
fun OutOfComposerButton(
  painter: Painter,
  background: Color = MaterialTheme.colorScheme.surfaceContainerLow,
  tint: Color = MaterialTheme.colorScheme.onSurface,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  iconSize: Dp = 24.dp,
  backgroundSize: Dp = 48.dp,
) {
  // The clip comes before clickable, which keeps the click ripple inside the circle.
  Box(
    modifier =
      modifier
        .clip(CircleShape)
        .clickable(onClick = onClick, feedback = HapticFeedbackType.VIRTUAL_KEY)
        .size(backgroundSize)
        .background(background, CircleShape),
  ) {
    Icon(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .size(iconSize)
        .align(Alignment.Center),
      tint = tint,
    )
  }
}

/**
 * Circular 36 dp send button. When disabled it uses the theme's outline color and ignores taps.
 */
@Composable
fun SendButton(
  enabled: Boolean,
  tint: Color,
  iconPainter: Painter = painterResource(R.drawable.ic_barebones_arrow_up),
  onClick: () -> Unit,
) {
  // The onClick wrapper is remembered per onClick, so the clickable modifier gets the same lambda
  // across recompositions until the callback itself changes.
  Box(
    modifier =
      Modifier
        .size(36.dp)
        .clip(CircleShape)
        .background(if (enabled) tint else MaterialTheme.colorScheme.outline)
        .clickable(
          enabled = enabled,
          feedback = HapticFeedbackType.VIRTUAL_KEY,
          onClick =
            remember(onClick) {
              {
                // Logs each accepted click before forwarding it to onClick.
                Timber.tag("SendButton")
                Timber.d("The send button was clicked!")
                onClick()
              }
            },
        ),
  ) {
    Icon(
      painter = iconPainter,
      contentDescription = null,
      modifier = Modifier.align(Alignment.Center),
      tint = MaterialTheme.colorScheme.onPrimary,
    )
  }
}

/**
 * Same structure as OutOfComposerButton, but with a 36 dp default size and no default colors;
 * every caller passes both colors.
 */
@Composable
fun VoiceComposerButton(
  painter: Painter,
  background: Color,
  tint: Color,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  iconSize: Dp = 24.dp,
  backgroundSize: Dp = 36.dp,
) {
  Box(
    modifier =
      modifier
        .clip(CircleShape)
        .clickable(onClick = onClick, feedback = HapticFeedbackType.VIRTUAL_KEY)
        .size(backgroundSize)
        .background(background, CircleShape),
  ) {
    Icon(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .size(iconSize)
        .align(Alignment.Center),
      tint = tint,
    )
  }
}

/**
 * Shows pause while this recording plays and play when it is idle or paused. A null state shows a
 * small red dot instead, which is the recording indicator.
 */
@Composable
fun VoiceComposerPlayButton(state: PlaybackState?, onClick: () -> Unit) {
  // AnimatedContent is keyed on the icon resource, not the state, so it only animates when the
  // drawn icon changes, for example from Idle to Paused, which both show play.
  AnimatedContent(
    targetState =
      when (state) {
        is PlaybackState.Playing -> R.drawable.pause_fill_24px
        is PlaybackState.Idle,
        is PlaybackState.Paused -> R.drawable.play_fill_24px
        null -> null
      },
    label = "composerPlayButton",
  ) { iconRes ->
    if (iconRes != null) {
      VoiceComposerButton(
        painter = painterResource(iconRes),
        background = MaterialTheme.colorScheme.secondaryContainer,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
        onClick = onClick,
        modifier = Modifier.padding(16.dp),
      )
    } else {
      // 28 + 12 + 28 dp gives 68 dp, the same as the button branch's 16 + 36 + 16 dp. This keeps
      // the layout size unchanged when the dot swaps with the button.
      Spacer(
        modifier =
          Modifier
            .padding(28.dp)
            .size(12.dp)
            .background(MaterialTheme.colorScheme.error, CircleShape),
      )
    }
  }
}

/**
 * The action button for voice drafts: stop while recording, delete after a failure, send once a
 * recording exists.
 */
@Composable
private fun RowScope.VoiceMessageSendButton(
  state: VoiceRecorderRenderState?,
  sendEnabled: Boolean,
  sendButtonColor: Color,
  onSendClicked: () -> Unit,
  onStopClicked: () -> Unit,
  onDeleteClicked: () -> Unit,
) {
  AnimatedContent(
    targetState = state,
    modifier = Modifier.align(Alignment.CenterVertically),
    label = "voiceMessageSendButton",
  ) { targetState ->
    when (targetState) {
      VoiceRecorderRenderState.RECORDING ->
        VoiceComposerButton(
          painter = painterResource(R.drawable.ic_stop_color_24),
          background = sendButtonColor,
          tint = MaterialTheme.colorScheme.onPrimary,
          onClick = onStopClicked,
        )
      VoiceRecorderRenderState.FAILURE ->
        VoiceComposerButton(
          painter = painterResource(R.drawable.delete_24px),
          background = MaterialTheme.colorScheme.errorContainer,
          tint = MaterialTheme.colorScheme.onErrorContainer,
          onClick = onDeleteClicked,
        )
      VoiceRecorderRenderState.RECORDED ->
        SendButton(
          enabled = sendEnabled,
          tint = sendButtonColor,
          onClick = onSendClicked,
        )
      // A null state (recorder loading, recording deleted, or no recorder) shows no button.
      null -> {}
    }
  }
}

/**
 * Returns a file only for a stopped recording. Every other state, including null, gives null.
 */
private fun recordedVoiceFile(voiceRecorderState: VoiceRecordingState?): File? =
  (voiceRecorderState as? VoiceRecordingState.Stopped)?.let { File(it.recordedInfo.localVoicePath) }

/**
 * The voice draft in the input pill: once a recording exists, a play/pause button for it (the
 * player's state when it plays this file), while recording the red recording dot, after a failure
 * the error text.
 */
@Composable
internal fun VoiceRecordingContent(
  renderState: VoiceRecorderRenderState?,
  recordedFile: File?,
  audioPlayer: Media3AudioPlayer?,
  modifier: Modifier,
) {
  // A null player gives a null playbackState. A recorded file is then shown as Idle, and taps do
  // nothing.
  val playbackState = audioPlayer?.playbackState?.collectAsState()?.value
  val path = recordedFile?.path
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    // After a failure, only the error text is drawn. The early return skips the play button
    // entirely.
    if (renderState == VoiceRecorderRenderState.FAILURE) {
      Text(stringResource(R.string.voice_recording_error), color = MaterialTheme.colorScheme.error)
      return@Row
    }
    // Another file's playback shows this one as not playing.
    val ownState =
      if (renderState == VoiceRecorderRenderState.RECORDED && path != null) {
        // The player's state is used only when it is an active state whose id equals this file's
        // path. For example, a Paused state for another path gives Idle here. Any state other than
        // RECORDED yields null, which draws the recording dot.
        playbackState?.takeIf { it is PlaybackState.ActiveState && it.id == path } ?: PlaybackState.Idle(PlaybackSpeed.DEFAULT)
      } else {
        null
      }
    VoiceComposerPlayButton(state = ownState) {
      // Taps are ignored without a player or a recorded file. Otherwise, Playing pauses, Paused
      // resumes at its stored playbackSpeed, and anything else starts this path at
      // PlaybackSpeed.DEFAULT.
      if (audioPlayer == null || path == null) return@VoiceComposerPlayButton
      when (ownState) {
        is PlaybackState.Playing -> audioPlayer.pause()
        is PlaybackState.Paused -> audioPlayer.resume(path, ownState.playbackSpeed, true, null, null)
        else -> audioPlayer.play(path, PlaybackSpeed.DEFAULT, null, true, null, null)
      }
    }
  }
}

/** The unified DM's network picker: the current network's icon, opening the selection. */
@Composable
internal fun NetworkSelectionButton(chatNetwork: BridgeSpec, onClick: () -> Unit) {
  // The icon is drawn with Color.Unspecified, so its own colors are kept. The network's display
  // name is its content description.
  IconButton(onClick = onClick) {
    Icon(painter = painterResource(chatNetwork.getInboxIcon()), contentDescription = chatNetwork.getDisplayName(), tint = Color.Unspecified)
  }
}
