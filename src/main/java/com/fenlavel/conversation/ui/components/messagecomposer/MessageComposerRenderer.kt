/*
 * Renders the message composer: it turns the composer's and attachment picker's state flows into
 * Compose state, sets up the storage permission request and its dialog, and hands all of it to
 * MessageComposerAreaContent inside a BoxWithConstraints. Permission results run through one
 * shared pair of grant and deny actions, so the permission callback and StorageRequestState both
 * use them. A lifecycle observer, added while the composable is in the composition, saves the
 * current draft each time the screen pauses.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.bridge.protocols.BridgeSpec
import com.fenlavel.avatars.AvatarType
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.conversation.ui.LocationPickerMenuData
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StorageRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StoragePermissionDialog
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.database.persistent.bridges.BridgeUserProfile
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Main message composer renderer.
 *
 * Collects the composer and attachment picker state, sets up the storage permission request
 * and renders the composer content inside a [BoxWithConstraints].
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun renderComposer(
  modifier: Modifier = Modifier,
  draftText: String?,
  userProfile: BridgeUserProfile?,
  avatarType: AvatarType?,
  isEnabled: Boolean,
  messageComposerStateHolder: MessageComposerStateHolder,
  getVoiceRecordingStateHolder: () -> VoiceRecordingStateHolder,
  onComposerAttachmentMediaTapped: (Any?) -> Unit,
  isEditable: Boolean,
  chatNetwork: BridgeSpec,
  protocol: BridgeProtocol,
  hideKeyboard: () -> Unit,
  onSendClicked: () -> Unit,
  openLocationPicker: (LocationPickerMenuData?) -> Unit,
  onPrepareSend: () -> Unit,
  audioPlayer: Media3AudioPlayer,
  attachmentPickerState: AttachmentPickerStateHolder = messageComposerStateHolder.attachmentRegistry,
  canAttachAudio: Boolean = true,
  enableVoice: Boolean = true,
  isEmojiEnabled: Boolean,
  isSpellCheck: Boolean = false,
  mediaCapabilities: Map<CapabilityMsgType, *>?,
  allowFormatting: Boolean,
  onRequestFocus: () -> Unit = {},
  onFocusChanged: (Boolean) -> Unit,
  createSticker: (Uri, String, String, String, ImagePackUsage) -> Unit,
  onStickerSelected: (ImagePackImportTarget) -> Unit = {},
  isFocusable: Boolean,
  onEditCancel: (() -> Unit)?,
  onCancelReply: (() -> Unit)?,
  onAttachmentAction: (() -> Unit)? = null,
  onAudioAction: (() -> Unit)? = null,
  showVoiceButton: Boolean = false,
  isRecordingLocked: Boolean = false,
  isPreviewing: Boolean = false,
  onVoiceDone: () -> Unit = {},
  windowInsets: WindowInsets,
  includeNavigationBarInset: Boolean,
) {
  // Both are passed on as State objects rather than read values, so the content reads their latest
  // value and recomposes when the flows emit.
  val pickerState = attachmentPickerState.pickerState.collectAsState()
  val draftState = messageComposerStateHolder.draftState.collectAsState()

  // Without known capabilities, file attachments are assumed to be supported.
  val isAttachmentSupported = remember(mediaCapabilities) {
    // Null capabilities give true, but an empty map or a map without File gives false; a map
    // holding only Image keys disables file attachments.
    mediaCapabilities?.keys?.contains(CapabilityMsgType.File) ?: true
  }
  val context = LocalContext.current
  val density = LocalDensity.current
  val coroutineScope = rememberCoroutineScope()
  // The same two actions are given to the permission callback below and to StorageRequestState, so
  // either path reports a result through them.
  val onGrant: () -> Unit = AttachmentResetAction(attachmentPickerState, 1)
  val onDeny: () -> Unit = AttachmentToggleAction(attachmentPickerState, 1)
  // These flags are remembered, so they keep their values across recompositions; storageState is
  // passed to the content separately from StorageRequestState.
  val requestStoragePermission = remember { mutableStateOf(false) }
  val hasRequestedStorage = remember { mutableStateOf(false) }
  val storageState = remember { mutableStateOf(false) }

  // From API 33 on, media access uses the granular image and video permissions instead of
  // READ_EXTERNAL_STORAGE.
  val storagePermissions =
    if (Build.VERSION.SDK_INT >= 33) {
      listOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
    } else {
      listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    }
  // Access is granted only if every requested permission is granted; images granted with video
  // denied, or an empty result map, both call onDeny.
  val storagePermissionsState = rememberMultiplePermissionsState(storagePermissions) { results ->
    if (results.isNotEmpty() && results.values.all { it }) onGrant() else onDeny()
  }
  val storageRequestState = StorageRequestState(
    requestStoragePermission,
    hasRequestedStorage,
    storagePermissionsState,
    onGrant,
    onDeny
  )
  // The dialog reads the same StorageRequestState that the content receives, so both see the same
  // request flags.
  StoragePermissionDialog(storageRequestState)

  // The safe cast gives false for any state that is not a PreEditableState, and also when
  // preEditMessage is null.
  val isEditMode = draftState.value is MessageComposerState.Edit
  val showReadReceipt = (draftState.value as? MessageComposerState.PreEditableState)?.preEditMessage != null

  BoxWithConstraints {
    // The returned content is invoked with the box scope as receiver, the current composer and 0.
    MessageComposerAreaContent(
      includeNavigationBarInset = includeNavigationBarInset,
      density = density,
      modifier = modifier,
      pickerState,
      isEditMode,
      windowInsets = windowInsets,
      messageComposerStateHolder,
      draftState,
      attachmentPickerState,
      isEditable,
      chatNetwork,
      bridgeProtocol = protocol,
      userProfile,
      avatarType = avatarType,
      onAttachmentAction = onAttachmentAction,
      isEnabled,
      hideKeyboard,
      coroutineScope,
      showReadReceipt,
      storageRequestState,
      getVoiceRecordingStateHolder,
      context = context,
      onSendClicked,
      onComposerAttachmentMediaTapped,
      mediaCapabilities,
      audioPlayer = audioPlayer,
      onFocusChanged,
      onPrepareSend,
      canAttachAudio,
      enableVoice,
      isEmojiEnabled,
      isSpellCheck,
      onRequestFocus,
      onEditCancel,
      onCancelReply,
      showVoiceButton,
      isRecordingLocked,
      storageState,
      draftText,
      isAttachmentSupported,
      allowFormatting,
      isFocusable,
      isPreviewing,
      onVoiceDone,
      openLocationPicker,
      createSticker,
      onStickerSelected,
      onAudioAction
    )(this, currentComposer, 0)
  }

  val lifecycleOwner = LocalLifecycleOwner.current

  // Keeps the composer state holder in sync with the lifecycle of the screen.
  androidx.compose.runtime.DisposableEffect(lifecycleOwner) {
    // The draft is read when the event arrives, so the saved value is the latest one, not the
    // value from when the effect started.
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_PAUSE) {
        messageComposerStateHolder.saveDraft(draftState.value)
      }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer when the effect leaves, or when the lifecycle owner changes, keeps an
    // old observer from saving drafts again.
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }
}
