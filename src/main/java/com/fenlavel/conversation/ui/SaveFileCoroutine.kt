/*
 * Saves a chat attachment to device storage, reporting progress and failure with toasts shown on
 * the main thread. It runs in order: show an optional started toast, wait for the download, open a
 * stream on the downloaded copy, copy it out through saveMedia, then optionally open the saved
 * file. A failed download or a missing stream posts its own message and returns early.
 */
package com.fenlavel.conversation.ui

import android.content.ContentResolver
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.util.saveMedia
import com.fenlavel.util.toShareableUri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import streams.closeQuietly

private suspend fun ConversationViewModel.saveFile(
    path: String,
    filename: String,
    mimeType: String,
    toastState: Boolean,
    openOnComplete: Boolean,
) {
    // CAF audio is saved under an .mp3 name with the audio/mpeg type
    val adjustedFilename = if (mimeType == "audio/x-caf") {
        // A plain substring replace, so "voice.caf" becomes "voice.mp3".
        filename.replace(".caf", ".mp3")
    } else {
        filename
    }
    val outputMimeType = if (mimeType == "audio/x-caf") "audio/mpeg" else mimeType
    // The toast is built on the main thread; it is null when toastState is false, so the
    // done-toast step is skipped.
    val toast: Toast? = if (toastState) withContext(Dispatchers.Main) { saveFileToast() } else null

    val downloadedMedia = try {
        Logger.tag("saveFile")
        Logger.d("Awaiting download for $path...")
        // Suspends until the download finishes; any exception ends the save here with a failure
        // message.
        media.startDownload(
            path,
            AttachmentDownloadLaunchReason.USER_INTERACTION,
        )
    } catch (e: Exception) {
        Logger.tag("saveFile")
        Logger.e(e, "Failed to download $path")
        withContext(Dispatchers.Main) { saveFileDownloadFailed(toast) }
        return@saveFile
    }

    Logger.tag("saveFile")
    Logger.d("path=$path mimeType=$mimeType)")
    // localUri is asserted non-null, and a null from either toShareableUri or openInputStream
    // leads to the no-stream branch.
    val inputStream = application.toShareableUri(downloadedMedia.localUri!!)
        ?.let { uri -> application.contentResolver.openInputStream(uri) }
    if (inputStream == null) {
        Logger.tag("saveFile")
        Logger.w("Cannot download $path")
        withContext(Dispatchers.Main) { saveFileNoStream(toast) }
        return@saveFile
    }

    try {
        val savedUri = application.saveMedia(inputStream, adjustedFilename, outputMimeType)
        toast?.let {
            withContext(Dispatchers.Main) { saveFileToastDone(it) }
        }

        if (openOnComplete) {
            Logger.tag("openFile")
            Logger.d("## openFile from saveFile, returned URI: $savedUri")
            // File URIs cannot be shared, so the downloaded copy is opened instead
            if (savedUri == null || savedUri.scheme == ContentResolver.SCHEME_FILE) {
                // Opening is launched as its own coroutine, falling back to the original path when
                // localUri is null.
                viewModelScope.launch {
                    openFileFromSave(downloadedMedia.localUri ?: path, filename, mimeType)
                }
            } else {
                openFile(savedUri, mimeType)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it propagates instead of showing a failure toast.
        throw e
    } catch (e: Throwable) {
        Logger.tag("saveFile")
        Logger.e(e, "saveMedia failed")
        withContext(Dispatchers.Main) { saveFileDownloadFailed(toast) }
    } finally {
        // Runs on success, failure and cancellation alike.
        inputStream.closeQuietly()
    }
}
