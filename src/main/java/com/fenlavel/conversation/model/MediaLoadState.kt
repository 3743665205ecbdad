/*
 * Describes the state of a media attachment. Pending, Invalid and the Resolved states form
 * LoadResult; Loading, Error and AutoDownloadPrevented are Displayable with an isActive flag.
 * Loaded belongs to neither group.
 */
package com.fenlavel.conversation.model

import com.fenlavel.chat.booper.attachments.MediaMetadata

sealed interface MediaLoadState {
    sealed interface LoadResult : MediaLoadState

    data object Pending : LoadResult

    sealed interface Resolved : LoadResult

    data object Invalid : LoadResult

    sealed interface Displayable : MediaLoadState {
        val isActive: Boolean
    }

    data class Loading(val progress: Double, val fileName: String?) : Displayable {
        override val isActive: Boolean get() = true

        override fun toString() = "Loading($progress, $fileName)"
    }

    data class Loaded(
        val localPath: String,
        val remoteUrl: String?,
        val thumbnailPath: String?,
        val isVideo: Boolean,
        val isComplete: Boolean,
        val debugMetadata: MediaMetadata,
    ) : MediaLoadState {
        override fun toString() =
            "Loaded($localPath, $remoteUrl, $thumbnailPath, $isVideo, $isComplete, $debugMetadata)"
    }

    /**
     * isActive follows retryable alone. fatal does not affect it.
     */
    data class Error(val message: String, val retryable: Boolean, val fatal: Boolean) : MediaLoadState, Displayable {
        override val isActive get() = retryable

        override fun toString() = "Error($message, $retryable, $fatal)"
    }

    /**
     * Also a Resolved result, so it counts as a final LoadResult while still being displayable.
     */
    data class AutoDownloadPrevented(
        val sizeBytes: Long,
        val isSticker: Boolean
    ) : Resolved, Displayable {
        /**
         * Example: a non-sticker over the limit gives isActive false, while a sticker gives true.
         */
        override val isActive: Boolean get() = isSticker

        override fun toString() = "AutoDownloadPrevented($sizeBytes, $isSticker)"
    }

    data object LocalMediaCleared : Resolved
}
