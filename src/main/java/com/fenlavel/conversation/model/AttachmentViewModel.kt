package com.fenlavel.conversation.model

import androidx.lifecycle.ViewModel
import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.flow.StateFlow

/**
 * Only declares the contract. Every member is abstract, so state storage, threading and cleanup
 * belong to the subclass.
 */
abstract class AttachmentViewModel : ViewModel() {
    // Download progress of this attachment
    abstract fun getDownloadProgressFlow(): StateFlow<MediaLoadState>

    // Current cache key of this attachment, or null if none is available
    abstract fun getCurrentCacheKey(): String?

    // Attachment currently visible
    abstract fun getVisibleAttachmentFlow(): StateFlow<MediaLoadState>
    /**
     * As StateFlows, these always hold a current value, which a new collector receives first.
     */
    abstract fun getPainterStateFlow(): StateFlow<Int>
    abstract fun getLoadingStateFlow(): StateFlow<MediaLoadState>
    abstract fun initiateDownload()
    abstract fun setAutoDownload(enabled: Boolean)

    // Set the successfully loaded painter state
    abstract fun setPainterState(
        cacheKey: String,
        success: AsyncImagePainter.State.Success,
        sizeMultiplier: Float?
    )

    // Update download progress
    abstract fun updateDownloadProgress(cacheKey: String, progress: Float, sizeMultiplier: Float?)

    // Sets whether the image is visible
    abstract fun setImageVisible(imageVisible: Boolean)
    abstract fun retryLoad()

    // Clear downloaded attachment to free memory
    abstract fun clearLoadState()

    // Reports the result of a load
    abstract fun reportLoadResult(cacheKey: String, source: String, success: Boolean, error: Throwable?)
    abstract fun releaseResources()
}
