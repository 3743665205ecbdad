package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.content.Context
import android.net.Uri
import coil3.ImageLoader
import com.fenlavel.analytics.Analytics
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.MediaTransformer
import com.fenlavel.util.OutgoingAttachmentCopier
import files.toFile
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2

/**
 * Base for media staged in the composer; subclasses supply the attachment, analytics, loaders and
 * the state flow that the transform results are published to.
 */
sealed class ComposerMedia {
    abstract val attachmentData: ContentAttachmentData
    protected abstract val analytics: Analytics
    protected abstract val imageLoader: Lazy<ImageLoader>
    protected abstract val utils: Lazy<OutgoingAttachmentCopier>
    protected abstract val state: MutableStateFlow<State>

    private suspend fun handleTransformDone(
        context: Context,
        resultUri: Uri?,
        sourceUri: Uri,
        mimeType: String?,
        resultMime: String?,
        resultFilename: String?,
        resultCompressionType: CompressionType?,
        funnelId: String,
    ) {
        // The blur hash is taken from the transformed file when there is one, otherwise from the
        // source.
        val blurHash = if (supportsBlurHash(attachmentData.type)) {
            MediaTransformer.generateBlurHash(
                context,
                imageLoader.value,
                resultUri ?: sourceUri,
                mimeType,
            )
        } else {
            null
        }

        // Only a file-scheme result is used, since its size is read from the file; a null or other
        // result falls back to WorkTransform and is tracked as "wont".
        if (resultUri?.scheme?.startsWith("file") == true) {
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_DONE success; using transformed file uri=$resultUri mime=$resultMime name=$resultFilename comp=$resultCompressionType")
            val size = resultUri.toFile().length()
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_DONE size=$size")
            state.value = State.Transformed(
                uri = resultUri,
                size = size,
                compressionType = resultCompressionType,
                mimeType = resultMime,
                fileName = resultFilename,
                blurHash = blurHash,
            )
            analytics.trackWithContext(funnelId, "success" to true)
        } else {
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_DONE not file-scheme")
            state.value = State.WorkTransform(blurHash)
            analytics.trackWithContext(funnelId, "wont" to true)
        }
    }

    private suspend fun handleTransformWont(
        context: Context,
        sourceUri: Uri,
        mimeType: String?,
        filename: String?,
        funnelId: String,
    ) {
        val blurHash = if (supportsBlurHash(attachmentData.type)) {
            MediaTransformer.generateBlurHash(
                context,
                imageLoader.value,
                sourceUri,
                mimeType,
            )
        } else {
            null
        }
        Logger2.tag("ComposerMedia")
        Logger2.d("TransformOutOfProcess.RESULT_WONT; persisting sourceUri=$sourceUri")
        // The attachment hash plus the current millis keep repeated persists of the same
        // attachment from sharing a name.
        val baseName = "att_${attachmentData.hashCode()}_${System.currentTimeMillis()}"
        val persistedUri = utils.value.persistOutgoingFile(sourceUri, baseName)
        // If reading the persisted file throws IllegalArgumentException, the state falls back to
        // WorkTransform with the blur hash kept.
        try {
            val rawSize = persistedUri.toFile().length()
            // A missing mime falls back to the attachment's normalized type, then to an empty
            // string.
            val normalizedMime = mimeType ?: attachmentData.normalizedMimeType.orEmpty()
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_WONT persistedUri=$persistedUri size=$rawSize mime=$normalizedMime name=$filename")
            state.value = State.Transformed(
                uri = persistedUri,
                size = rawSize,
                compressionType = null,
                mimeType = normalizedMime,
                fileName = filename,
                blurHash = blurHash,
            )
        } catch (e: IllegalArgumentException) {
            state.value = State.WorkTransform(blurHash)
        }
        // Tracked as "wont" whether or not persisting succeeded.
        analytics.trackWithContext(funnelId, "wont" to true)
    }
}
