/*
 * Draws the action bar under a full-screen attachment viewer, with play/pause for video, a
 * reaction picker popup, reply, retry download and save. Download state comes from
 * AttachmentViewModel and room capabilities from ConversationViewModel, and each button calls back
 * into one of those view models. Play/pause state lives in the caller's playVideo MutableState, so
 * the viewer and this bar both read and flip the same value. Saving on older Android versions
 * first asks for storage permission, and a granted result is passed on through
 * onStoragePermissionGranted.
 */
package com.fenlavel.conversation.ui.components.fsv

import features.Feature
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.fenlavel.conversation.model.Attachment
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPanel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LightboxBottomBar(
    lightboxMessage: LightboxMessage,
    attachmentViewModel: AttachmentViewModel,
    conversationViewModel: ConversationViewModel,
    playVideo: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    renderError: String?,
    dismiss: () -> Unit,
) {
    // attachmentInfo() must be non-null for any message shown here; the !! throws before anything
    // is drawn otherwise.
    val info = lightboxMessage.attachmentInfo()!!
    // Reading the collected state recomposes the bar on every download state change; attachmentUrl
    // is set only for the AttachmentUrl variant and ready is true only for AttachmentReady, and
    // these two values gate the retry, play and save buttons.
    val uiState = attachmentViewModel.attachmentState.collectAsState().value
    val attachmentUrl = (uiState as? Attachment.AttachmentUrl)?.url
    val ready = uiState is Attachment.AttachmentReady
    // The result callback acts only on a grant; a denial leaves the view model untouched.
    val storagePermissionState = rememberPermissionState(
        permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        onPermissionResult = { result ->
            if (result) {
                conversationViewModel.onStoragePermissionGranted()
            }
        },
    )

    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // Rebuilt on each composition; AnimatedContent fades between layouts whenever this config
        // value changes. For example, a file named "clip.gif" gives showSave false, so no Save
        // button is drawn.
        val config = BottomBarConfig(showPlayPause = info.isVideo, showSave = !info.fileName.endsWith(".gif"))
        AnimatedContent(
            targetState = config,
            label = "lightboxBottomBar",
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            }
        ) { config ->
            ComposerPanel(
                Modifier.windowInsetsPadding(BottomAppBarDefaults.windowInsets),
                Arrangement.SpaceBetween,
            ) {
                // Play/Pause button for video
                if (config.showPlayPause) {
                    // Flips the shared playVideo flag; stays disabled until the attachment reaches
                    // AttachmentReady.
                    IconButton(
                        onClick = { playVideo.value = !playVideo.value },
                        enabled = ready,
                    ) {
                        // Crossfades between the two icon composables whenever playVideo changes,
                        // showing pauseOrPlayIcon while true and play otherwise.
                        Crossfade(
                            targetState = playVideo.value,
                            label = "playback control"
                        ) { playing ->
                            if (playing) {
                                pauseOrPlayIcon()
                            } else {
                                play()
                            }
                        }
                    }
                }

                // BoxWithConstraints supplies maxWidth, which becomes the emoji panel's width.
                BoxWithConstraints {
                    var showReactionPanel by remember { mutableStateOf(false) }
                    // Kept as a MutableState object rather than a delegate so EmojiPanel can
                    // expand or collapse itself through it.
                    val isReactionPanelExpanded = remember { mutableStateOf(false) }
                    // Scans every capability group's feature list and keeps the first
                    // ReactionFeature found; when none exists the popup is never composed, though
                    // the toggle button still swaps its icon.
                    val reactFeature = conversationViewModel.conversationState.collectAsState().value
                        .capabilities
                        .features
                        .mapNotNull { (_, value) -> value.firstOrNull { it is Feature.ReactionFeature } }
                        .firstOrNull() as? Feature.ReactionFeature

                    if (showReactionPanel && reactFeature != null) {
                        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
                        // The callback pivots the popup's animation on the middle of its
                        // horizontal and vertical overlap with the anchor. Example: anchor left
                        // 100 right 200, popup left 150 right 350 (width 200) gives overlap 150 to
                        // 200, midpoint 175, so (175 - 150) / 200 = 0.125. A popup wholly right of
                        // or below the anchor gets 0, wholly left or above gets 1, and zero size
                        // gets 0; the midpoint uses integer division before the float conversion.
                        val positionProvider = ReactionPopupPositionProvider(
                            IntOffset(8, 0),
                            LocalDensity.current,
                            remember {
                                // Pivot on the centre of the overlap between the anchor and the popup
                                { parentBounds: IntRect, menuBounds: IntRect ->
                                    transformOriginState.value = TransformOrigin(
                                        pivotFractionX =
                                            if (menuBounds.left >= parentBounds.right) 0f
                                            else if (menuBounds.right <= parentBounds.left) 1f
                                            else if (menuBounds.width != 0) (
                                                (max(
                                                    parentBounds.left,
                                                    menuBounds.left
                                                ) + min(
                                                    parentBounds.right,
                                                    menuBounds.right
                                                )) / 2 - menuBounds.left
                                            )
                                                .toFloat() / menuBounds.width
                                            else 0f,
                                        pivotFractionY =
                                            if (menuBounds.top >= parentBounds.bottom) 0f
                                            else if (menuBounds.bottom <= parentBounds.top) 1f
                                            else if (menuBounds.height != 0) (
                                                (max(
                                                    parentBounds.top,
                                                    menuBounds.top
                                                ) + min(
                                                    parentBounds.bottom,
                                                    menuBounds.bottom
                                                )) / 2 - menuBounds.top
                                            )
                                                .toFloat() / menuBounds.height
                                            else 0f
                                    )
                                }
                            }
                        )
                        // Back press is handled in two stages: the first collapses an expanded
                        // panel, the next closes the popup.
                        BackHandler(
                            showReactionPanel,
                            remember {
                                {
                                    if (isReactionPanelExpanded.value) {
                                        isReactionPanelExpanded.value = false
                                    } else
                                        showReactionPanel = false
                                }
                            }
                        )
                        // A focusable popup receives key and back events; a dismiss request only
                        // hides the panel, and the expanded flag is reset the next time the toggle
                        // button is pressed.
                        Popup(
                            popupPositionProvider = positionProvider,
                            onDismissRequest = remember {
                                {
                                    showReactionPanel = false
                                }
                            },
                            properties = PopupProperties(
                                focusable = true,
                                dismissOnBackPress = true,
                            )
                        ) {
                            // Choosing an emoji collapses and hides the panel before sending the
                            // reaction, so the popup closes even while the send is still running.
                            EmojiPanel(
                                feature = reactFeature,
                                panelExpanded = isReactionPanelExpanded,
                                panelWidth = maxWidth,
                                onEmojiSelected = {
                                    isReactionPanelExpanded.value = false
                                    showReactionPanel = false
                                    conversationViewModel.sendReaction(lightboxMessage.message, it)
                                },
                            )
                        }
                    }

                    // The remembered lambda stays correct across recompositions because it reads
                    // and writes delegated state, not captured values; resetting the expanded flag
                    // makes every reopening start collapsed.
                    IconButton(
                        onClick = remember {
                            {
                                showReactionPanel = !showReactionPanel
                                isReactionPanelExpanded.value = false
                            }
                        },
                    ) {
                        // Shows a close icon while the panel is open and the add-reaction icon
                        // otherwise; the content description stays the same in both states.
                        Icon(
                            painter = if (showReactionPanel) {
                                painterResource(R.drawable.close)

                            } else {
                                painterResource(R.drawable.ic_add_reaction)
                            },
                            contentDescription = stringResource(CoreStrings.add_reaction)
                        )
                    }
                }
                // Starts a reply in the composer and then calls dismiss so the lightbox closes
                // over the conversation.
                IconButton(
                    onClick = {
                        val message = lightboxMessage.message
                        conversationViewModel.messageComposerStateHolder.startReply(
                            message.roomId,
                            message.eventId,
                            message.threadRootId ?: message.eventId,
                            message.bodyText(),
                            false,
                            message.senderId,
                            message.sender?.displayName.orEmpty(),
                            true
                        )
                        dismiss()
                    },
                ) {
                    // Uses a fixed English description, unlike the reaction button's string
                    // resource.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Reply,
                        contentDescription = "Reply",
                    )
                }

                // Retry / download
                if (attachmentUrl != null || renderError != null) {
                    // Shown while the state holds only a URL or after a render error;
                    // retryDownload lets the view model fetch the attachment again, which moves
                    // the state back through the flows read above.
                    IconButton(
                        onClick = {
                            attachmentViewModel.retryDownload()
                        },
                    ) {
                        Icon(
                            imageVector = Icons.Default.Repeat,
                            contentDescription = "Retry download",
                        )
                    }
                }

                // Save
                if (config.showSave) {
                    // Enabled only once the file is ready; on API 29 (Q) without a grant,
                    // needsEarlyPermission is true, while on API 30 and above it is false whatever
                    // the permission status.
                    IconButton(
                        onClick = {
                            storagePermissionState.apply {
                                // Only API 29 and lower need the write permission
                                val needsEarlyPermission = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                                        && status != PermissionStatus.Granted
                                // The flag is set before saveAttachment runs, so the view model
                                // already knows whether a permission result is still pending.
                                conversationViewModel.awaitingStoragePermission = needsEarlyPermission
                                // saveAttachment is called even when permission is still pending;
                                // the grant path in the permission callback then calls
                                // onStoragePermissionGranted.
                                conversationViewModel.saveAttachment(info)
                                if (needsEarlyPermission) {
                                    // Launched after the save call, and only when needed, so newer
                                    // Android versions never show a permission dialog.
                                    launchPermissionRequest()
                                }
                            }
                        },
                        enabled = ready,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Save,
                            contentDescription = "Save",
                        )
                    }
                }
            }
        }
    }
}
