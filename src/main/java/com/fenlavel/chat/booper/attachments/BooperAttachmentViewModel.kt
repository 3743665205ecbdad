package com.fenlavel.chat.booper.attachments

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.conversation.model.MediaState
import com.fenlavel.media.AttachmentDownloader
import com.fenlavel.util.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import uri.UriFiles

public class BooperAttachmentViewModel(
    private val context: Context,
    public val attachmentKey: String,
    public val attachmentDownloader: AttachmentDownloader,
    public val downloadLaunchReason: AttachmentDownloadLaunchReason,
) : ViewModel() {
    private val logTag: String = javaClass.simpleName

    private val _mediaState: MutableStateFlow<MediaState?> = MutableStateFlow(null)

    private val _thumbnailState: MutableStateFlow<MediaState?> = MutableStateFlow(null)

    private val _fullResState: MutableStateFlow<MediaState?> = MutableStateFlow(null)

    suspend fun allowEnqueueDownload(isThumbnail: Boolean): Boolean {
        // Thumbnails are always allowed. Full-res is refused only when the key is an existing file
        // under the outgoing attachments directory.
        return isThumbnail || !isOutgoingAttachment(attachmentKey)
    }

    suspend fun enqueueDownload(
        isThumbnail: Boolean,
        uri: String,
        force: Boolean,
        reason: String,
        requireFullRes: Boolean,
        launchReason: AttachmentDownloadLaunchReason,
    ) {
        // Forcing skips the outgoing check. When full-res isn't required the request counts as a
        // thumbnail, so only non-forced full-res downloads can be refused.
        if (!force && !allowEnqueueDownload(isThumbnail || !requireFullRes)) {
            return
        }
        attachmentDownloader.downloadAttachment(uri, reason, launchReason)
    }

    // Files below the outgoing attachments directory were sent from this device.
    suspend fun isOutgoingAttachment(path: String): Boolean = withContext(Dispatchers.IO) {
        val file: File? = try {
            UriFiles.toLocalFile(Uri.parse(path))
        } catch (e: Throwable) {
            null
        }
        if (file == null) {
            return@withContext false
        }
        // Only an existing file whose absolute path starts with the outgoing directory's path
        // counts.
        file.exists() && file.absolutePath.startsWith(AppUtils.outgoingAttachmentsDir(context).absolutePath)
    }

    suspend fun emitDerivedStates(fullResState: Flow<MediaState?>, thumbnailState: Flow<MediaState?>) {
        // Nothing is emitted until both flows have produced a value. This suspends until both
        // complete.
        combine(fullResState, thumbnailState) { fullRes, thumbnail ->
            val (thumbnailPrimary, thumbnailFallback) = selectStates(thumbnail, "thumbnail", fullRes, "full-res")
            // Each side falls back to the other when its own value is null. Full-res null and
            // thumbnail X gives X for both; both null gives null.
            emitWithPreviousLoaded(_thumbnailState, thumbnailPrimary, thumbnailFallback)
            val (fullResPrimary, fullResFallback) = selectStates(fullRes, "full-res", thumbnail, "thumbnail")
            emitWithPreviousLoaded(_fullResState, fullResPrimary, fullResFallback)
        }.collect()
    }

    private fun selectStates(
        primary: MediaState?,
        primaryName: String,
        other: MediaState?,
        otherName: String,
    ): Pair<MediaState?, MediaState?> {
        return primary to other
    }

    private suspend fun emitWithPreviousLoaded(
        target: MutableStateFlow<MediaState?>,
        state: MediaState?,
        previous: MediaState?,
    ) {
        if (state == null) {
            target.emit(previous)
            return
        }
        target.emit(state)
    }

    fun loadAttachment(requireFullResFlow: Flow<Boolean>) {
        var job: Job? = null
        viewModelScope.launch {
            requireFullResFlow.collect { requireFullRes ->
                Timber.tag(logTag)
                Timber.d("Attachment requireFullRes=" + requireFullRes + " // " + attachmentKey)
                // Each new requireFullRes value cancels the previous job, so only the latest load
                // keeps running.
                job?.cancel(null)
                job = loadAttachmentOrThumbnail(
                    false,
                    { false },
                    attachmentKey,
                    _mediaState,
                    ::setAttachmentState,
                    requireFullRes,
                )
            }
        }
    }

    private suspend fun loadAttachmentOrThumbnail(
        isThumbnail: Boolean,
        isCancelled: () -> Boolean,
        uri: String,
        state: StateFlow<MediaState?>,
        onStateChanged: (MediaState) -> Unit,
        requireFullRes: Boolean,
    ): Job {
        val exists = withContext(Dispatchers.IO) {
            // A uri with no local file counts as missing.
            UriFiles.toLocalFile(Uri.parse(uri))?.exists() == true
        }
        // A missing file starts a download instead of observing state. Here isCancelled always
        // returns false.
        if (!exists && !isCancelled() && allowEnqueueDownload(isThumbnail || !requireFullRes)) {
            return viewModelScope.launch {
                attachmentDownloader.downloadAttachment(uri, "File does not exist (VM-01)", downloadLaunchReason)
            }
        }
        return viewModelScope.launch {
            state.filterNotNull().collect { onStateChanged(it) }
        }
    }

    fun setAttachmentState(state: MediaState) {
        _mediaState.value = state
    }
}
