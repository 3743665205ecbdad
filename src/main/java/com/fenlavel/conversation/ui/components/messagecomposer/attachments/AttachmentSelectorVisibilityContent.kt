/*
 * Builds the body of the attachment sheet inside an animated-visibility scope: an optional row of
 * attachment actions, then a cross-faded area rendering whatever the current AttachmentPickerState
 * selects, then side effects for gallery permission, the gallery observer and GIF refresh. Every
 * input arrives through the constructor, so invoke only reads them. Media grid, camera and
 * location taps go to the dispatcher, while the other actions go to the given callbacks. The
 * permission effect and the observer action share one remembered permissionGranted flag.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.LifecycleEffect
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerDispatcher
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import com.fenlavel.media.klipy.KlipyGifProvider
import com.fenlavel.media.sticker.ImagePackUsage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import kotlinx.coroutines.CoroutineScope

/**
 * [AnimatedVisibilityScope] content of the attachment selector: the attachment picker,
 * the animated [AttachmentContentRenderer] and the gallery and GIF side effects.
 */
internal class AttachmentSelectorVisibilityContent(
    private val state: AttachmentPickerState,
    private val isAttachmentsHidden: Boolean,
    private val recents: List<InputAttachment>?,
    private val enablePolls: Boolean,
    private val enableStickers: Boolean,
    private val enableMaps: Boolean,
    private val enableEvent: Boolean,
    private val onCurateMessageClicked: ActionCallback,
    private val dispatch: MessageComposerDispatcher,
    private val onAttachFile: ActionCallback,
    private val onOpenGifPicker: ActionCallback,
    private val onContactAttachmentClick: ActionCallback,
    private val onVoiceAttachmentClick: ActionCallback,
    private val onStickerPicker: ActionCallback,
    private val onExtraAttachmentClick: ActionCallback,
    private val storagePermissionRequest: StorageRequestState,
    private val mediaProvider: GalleryMediaProvider,
    private val coroutineScope: CoroutineScope,
    private val klipyGifProvider: KlipyGifProvider,
    private val sheetMaxHeight: Float,
    private val onMediaSelected: (InputAttachment.Media) -> Unit,
    private val onFileConfirmed: (InputAttachment.File) -> Unit,
    private val leftClickText: String,
    private val onStickerPackEdit: (Uri, String, String?, String?, ImagePackUsage) -> Unit,
    private val onGifAction: (InputAttachment.Gif) -> Unit,
    private val onPollAction: (InputAttachment.Poll) -> Unit,
    private val onContactAction: (InputAttachment.Contact) -> Unit,
) {

    /**
     * Opt-in is needed because the body reads Accompanist's experimental multiple-permissions
     * state through storagePermissionRequest.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The 96dp minimum keeps the column at least that tall, including when the action row
        // below is hidden.
        Column(
            Modifier.heightIn(min = 96.dp).fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // Hiding attachments removes only the action row; the animated content area and every
            // effect below still compose.
            if (!isAttachmentsHidden) {
                // Recents show only when the list is present and has at least one entry, so null
                // and an empty list both give false.
                val showRecents = recents != null && recents.isNotEmpty()
                // Arguments are positional, so their order must match the AttachmentPicker
                // parameter list; file and contact taps are wrapped in lambdas that call their
                // callbacks with no arguments.
                AttachmentPicker(
                    state,
                    enablePolls,
                    enableStickers,
                    enableMaps,
                    enableEvent,
                    showRecents,
                    onCurateMessageClicked,
                    { dispatch.openMediaGrid() },
                    { dispatch.openCamera() },
                    { onAttachFile() },
                    { dispatch.openLocationPicker() },
                    onOpenGifPicker,
                    { onContactAttachmentClick() },
                    onVoiceAttachmentClick,
                    onStickerPicker,
                    onExtraAttachmentClick,
                )
            }
            // A new state value fades the incoming content in together with fading the outgoing
            // content out, and each side renders with its own animatedState.
            androidx.compose.animation.AnimatedContent(
                targetState = state,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { animatedState ->
                AttachmentContentRenderer(
                    attachmentPickerState = animatedState,
                    mediaProvider = mediaProvider,
                    isExpanded = state is AttachmentPickerState.Expanded,
                    storageState = storagePermissionRequest,
                    sheetMaxHeightPx = sheetMaxHeight,
                    onMediaSelected = onMediaSelected,
                    dispatch = dispatch,
                    onFileConfirmed = onFileConfirmed,
                    coroutineScope = coroutineScope,
                    leftClickText = leftClickText,
                    onStickerPackEdit = onStickerPackEdit,
                    onGifAction = onGifAction,
                    onPollAction = onPollAction,
                    onContactAction = onContactAction,
                )
            }
            // Starts false and is remembered for as long as this column stays composed; the
            // observer action created below shares it.
            val permissionGranted = remember { mutableStateOf(false) }
            val galleryPermission = storagePermissionRequest.storagePermissionState
            // Keyed on the permission-state object, so it reruns only when that object changes; if
            // all permissions are granted at that moment it sets the shared flag and has the media
            // provider notify its observers.
            LaunchedEffect(galleryPermission) {
                if (galleryPermission.allPermissionsGranted) {
                    permissionGranted.value = true
                    mediaProvider.notifyObservers()
                }
            }
            // Rebuilt only when the provider, the request state or the coroutine scope changes, so
            // the lifecycle effect keeps the same observer across recompositions.
            val observerClosure =
                remember(mediaProvider, storagePermissionRequest, coroutineScope) {
                    GalleryObserverAction(
                        mediaProvider,
                        storagePermissionRequest,
                        coroutineScope,
                        permissionGranted,
                    )
                }
            // The key lambda unregisters the media provider's observer.
            LifecycleEffect(
                observer = observerClosure,
                key = { mediaProvider.unregisterObserver() },
            )
            // Keyed on Unit, so the GIF provider refreshes once each time this column enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                klipyGifProvider.refresh()
            }
        }
    }
}
