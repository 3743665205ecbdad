/*
 * Turns one download record, either the main attachment or its thumbnail, into a MediaLoadState
 * for the view model. The returned suspend lambda takes the attachment pair plus canRequeue and
 * userOptIn flags and sorts the chosen record into one of four outcomes: ignored local echo,
 * cleared local media, a record without error (downloaded or not yet), or an error. State changes
 * go out only through the updateMediaState callback, while decisions read the current value of
 * mediaStateFlow. New downloads are started through enqueueDownload, reDownloadAttachment and
 * reDownloadIfNecessary.
 */
package com.fenlavel.chat.booper.attachments

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.util.localFileExists
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * isThumbnail picks which record of the pair is read and is passed to each enqueueDownload and
 * newLoadedState call; kind appears only in log and error text.
 */
private fun BooperAttachmentViewModel.LoadAttachmentOrThumbnail(
    isThumbnail: Boolean,
    uri: String,
    requireDownload: Boolean,
    updateMediaState: (MediaLoadState) -> Unit,
    kind: String,
    mediaStateFlow: StateFlow<MediaLoadState>,
    isDiscouraged: () -> Boolean
): suspend (BooperAttachmentViewModel.AttachmentPair, Boolean, Boolean) -> Unit = load@{ attachmentPair, canRequeue, userOptIn ->
    val attachment = if (isThumbnail) {
        attachmentPair.thumbnailAttachment
    } else {
        attachmentPair.attachment
    }
    Timber.tag(logTag).d("$uri - collected AttachmentDownload entity of $attachment, " +
        "requireDownload=$requireDownload, userOptIn=$userOptIn")

    // Returning here leaves the media state untouched, while a missing record with any other uri
    // scheme falls through to the error path below as "<kind> not found".
    if (attachment == null && uri.startsWith("file://")) {
        // A file:// uri without an AttachmentDownload entity is likely a local echo.
        Timber.tag(logTag).d("$uri is null, local echo?")
        return@load
    }
    // The scheme check here reads the mediaUrl member rather than uri, and this branch sets
    // LocalMediaCleared without enqueueing anything.
    if (attachment != null &&
        !attachment.downloaded && attachment.wasPreviouslyDownloaded &&
        (mediaUrl.startsWith("localmxc://") || mediaUrl.startsWith("file://")) &&
        defaultDownloadLaunchReason != AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE) {
        /*
         * Local media that was downloaded once and has since been cleared
         * is not downloaded again, unless an inline render was requested.
         */
        Timber.tag(logTag).w("Disallow enqueueing download for $mediaUrl from VM due to being cleared local media")
        Timber.tag(logTag).d("$uri is should block cleaned local media re-download")
        updateMediaState(MediaLoadState.LocalMediaCleared)
        return@load
    }
    if (attachment != null && !attachment.error) {
        val localUri = attachment.localUri
        if (attachment.downloaded && localUri != null) {
            Timber.tag(logTag).d("$uri appears downloaded (localUri=$localUri), checking if file exists...")
            // The record only claims the file is downloaded, so the file on disk is checked, and a
            // missing file is handled according to requireDownload.
            val exists = localFileExists(localUri)
            Timber.tag(logTag).d("$uri file existence check: exists=$exists, localUri=${attachment.localUri}")
            if (!exists) {
                if (requireDownload) {
                    Timber.tag(logTag)
                        .e("FILE MISSING: $uri / $kind is marked downloaded but file doesn't exist! localUri=${attachment.localUri}, rekicking download")

                    // Progress restarts at 0.0, and the record's errorReason is carried into
                    // Loading while the re-download runs.
                    updateMediaState(MediaLoadState.Loading(attachment.errorReason, 0.0))

                    // The re-download is launched rather than awaited, so the handler returns at
                    // once; the view model itself is passed as the first argument.
                    viewModelScope.launch(CoroutineScopes.dispatcher) {
                        reDownloadAttachment(this@LoadAttachmentOrThumbnail, uri)
                    }
                } else {
                    Timber.tag(logTag)
                        .d("$uri / $kind is marked downloaded but doesn't exist. Since not required right now reset to Pending")
                    updateMediaState(MediaLoadState.Pending)
                }
            } else {
                Timber.tag(logTag)
                    .d("$uri file exists, setting to Loaded state")
                val loadedState = newLoadedState(
                    mediaStateFlow,
                    localUri,
                    isThumbnail,
                    isDiscouraged(),
                    null
                )
                updateMediaState(loadedState)
            }

            // This runs after either outcome above, even right after a re-download was launched,
            // and gets the flow's value as it is at this moment.
            if (requireDownload) {
                Timber.tag(logTag)
                    .d("$uri scheduling async reDownloadIfNecessary check (currentState=${mediaStateFlow.value})")

                reDownloadIfNecessary(
                    attachment.localUri,
                    mediaStateFlow.value,
                    updateMediaState
                )
            }
            return@load
        }
        // Reached for a record without error that is not downloaded or has no localUri.
        if (requireDownload) {
            val currentState = mediaStateFlow.value
            // currentState is read once and used both to decide whether to enqueue and for the
            // early return below, so state changes made by enqueueDownload are not seen in either
            // place.
            when (currentState) {
                is MediaLoadState.PendingOrBlocked -> {
                    // A blocked download is not kicked again until the media was rendered after the block
                    if (currentState is MediaLoadState.AutoDownloadPrevented &&
                        currentState.sizeBytes >= lastRenderTime.get()
                    ) {
                        Timber.tag(logTag)
                            .d("$uri was previously blocked and hasn't been rendered since, don't kick a new download")
                    } else {
                        Timber.tag(logTag)
                            .d("$uri enqueuing $kind download for pending or previously blocked...")
                        enqueueDownload(
                            isThumbnail,
                            uri,
                            true,
                            updateMediaState,
                            userOptIn
                        )
                    }
                }
                else -> {
                    // Other states only get a new download after an error.
                    if (!canRequeue) {
                        // A requeue needs canRequeue and an Error whose attachmentPresent is
                        // false; for example, the Error set by the not-found path qualifies, but
                        // an Error recorded while a record existed does not.
                        Timber.tag(logTag)
                            .d("$uri avoid enqueuing $kind download again")
                    } else if (currentState is MediaLoadState.Error && !currentState.attachmentPresent) {
                        Timber.tag(logTag)
                            .d("$uri enqueuing $kind download for new download...")
                        enqueueDownload(
                            isThumbnail,
                            uri,
                            true,
                            updateMediaState,
                            userOptIn
                        )
                    } else {
                        Timber.tag(logTag)
                            .d("$uri avoid enqueuing $kind download again")
                    }
                }
            }
            // Loaded and AutoDownloadPrevented keep their state; any other state, such as Pending
            // or Error, is replaced below.
            if (currentState is MediaLoadState.Loaded || currentState is MediaLoadState.AutoDownloadPrevented) {
                return@load
            }
            // Shows download progress when the download may start now, else marks it as blocked
            if (shouldAutoDownload(userOptIn)) {
                updateMediaState(MediaLoadState.Loading(attachment.errorReason, attachment.progress))
            } else {
                updateMediaState(MediaLoadState.AutoDownloadPrevented(System.currentTimeMillis(), true))
            }
        } else {
            Timber.tag(logTag)
                .d("$uri / $kind is not marked as required, keep in ${mediaStateFlow.value} state")
        }
        return@load
    }

    // Reached when the record is null or flagged as an error.
    val errorText = if (attachment == null) {
        "$kind not found"
    } else {
        attachment.errorReason ?: "Unknown error"
    }

    // A download error is rendered as permanent when either:
    //
    // - the error can't be retried
    // - it has failed 2 or more times already
    val shouldRenderAsTooManyErrors = (attachment != null) && (
        (attachment.errorCanRetry == false) || (attachment.errorCount >= 2)
    )
    // Example: errorCount 1 with errorCanRetry null gives false, while errorCount 2 or
    // errorCanRetry false gives true; a null record is never shown as permanent.
    Timber.tag(logTag)
        .i("$uri - $kind download error: $errorText (render as permanent error: $shouldRenderAsTooManyErrors)")

    // attachmentPresent being false here is what lets the requeue branch above enqueue again on a
    // later call.
    updateMediaState(MediaLoadState.Error(errorText, attachmentPresent = attachment != null, shouldRenderAsTooManyErrors))

    // If we hit an error - try (again) to start a download now...
    Timber.tag(logTag).i("$uri is in an error state, asking for a new download")
    // The no-op callback means this enqueue does not push states through updateMediaState, and the
    // third argument is false only when no record exists.
    enqueueDownload(
        isThumbnail,
        uri,
        attachment != null,
        {},
        userOptIn
    )
}
