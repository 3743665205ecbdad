package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.util.saveMedia
import com.fenlavel.util.toShareableUri
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.get

/**
 * The lightbox's save action: waits for the media's attachment to be downloaded and copies the
 * local file to shared storage (the Android 10 and older storage permission is asked by the
 * caller, which sets isBusy meanwhile). Failures are logged.
 */
fun ConversationViewModel.saveMedia(media: FullScreenMediaInfo) {
    viewModelScope.launch {
        try {
            val download = get<AttachmentRepository>()
                .awaitDownloadedOrNull(media.path, AttachmentDownloadLaunchReason.USER_INTERACTION)
            val stream = download?.localUri
                ?.let { application.toShareableUri(it) }
                ?.let { application.contentResolver.openInputStream(it) }
            if (stream == null) {
                Logger.tag("saveMedia")
                Logger.w("Cannot read ${media.path}")
                return@launch
            }
            stream.use { application.saveMedia(it, media.mimetype, media.filename) }
        } catch (e: Exception) {
            Logger.tag("saveMedia")
            Logger.e(e, "Failed to save ${media.path}")
        }
    }
}
