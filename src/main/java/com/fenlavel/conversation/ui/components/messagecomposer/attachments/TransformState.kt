package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import com.fenlavel.media.transformer.CompressionType
import com.google.android.gms.internal.mlkit_common.r_2

/**
 * Starting and Transforming carry no blurhash. The other three implement HasBlurHash.
 */
sealed interface TransformState {
    /**
     * Whether the preparation is in progress.
     *
     * @return `true` if it is, `false` otherwise.
     */
    val isInProgress: Boolean
        get() = when (this) {
            is WorkTransform -> false
            // Only Starting and Transforming count as in progress, so WorkTransform counts as
            // idle. Adding a subtype breaks this exhaustive when until it is handled.
            Starting -> true
            is Transforming -> true
            is TransformationError -> false
            is Transformed -> false
        }

    /**
     * Base class with the blurhash information.
     */
    sealed interface HasBlurHash {
        /**
         * The related blurhash, if any.
         */
        val blurHash: String?
    }

    /**
     * Means work should be done but this hasn't started.
     */
    data object Starting : TransformState

    /**
     * Means work should be done and it has already started but hasn't finished.
     *
     * @param progress The progress of the work.
     */
    data class Transforming(val progress: Int = 0) : TransformState

    /**
     * A state that carries only a blurhash.
     *
     * @param blurHash The blurhash for this [WorkTransform].
     */
    data class WorkTransform(
        override val blurHash: String?
    ) : TransformState, HasBlurHash {
        /**
         * The blurhash passes through r_2.w instead of being printed as it is.
         */
        override fun toString(): String = "WorkTransform{blurHash=${r_2.w(blurHash)}}"
    }

    /**
     * Means the transformation was successfully done
     * and a new file was produced.
     *
     * @param newUri The new URI.
     * @param fileSize The new file size.
     * @param compressionType The [CompressionType] that was used on this content.
     * @param mimeType The new MIME type.
     * @param newFilename The new filename.
     * @param blurHash The blurhash for this [Transformed].
     */
    data class Transformed(
        val newUri: Uri,
        val fileSize: Long,
        val compressionType: CompressionType?,
        val mimeType: String,
        val newFilename: String,
        override val blurHash: String?,
    ) : TransformState, HasBlurHash {
        /**
         * Every field except blurHash prints unchanged. As in WorkTransform, blurHash goes through
         * r_2.w.
         */
        override fun toString(): String =
            "Transformed{newUri=$newUri, fileSize=$fileSize, compressionType=$compressionType, mimeType=$mimeType, newFilename=$newFilename, blurHash=${r_2.w(blurHash)}}"
    }

    /**
     * Means the transformation has encountered an error.
     *
     * @param message The error message.
     * @param blurHash The blurhash for this [TransformationError].
     */
    data class TransformationError(
        private val message: String,
        override val blurHash: String?,
    ) : TransformState, HasBlurHash {
        /**
         * The message is private, so this string is the only shown place that exposes it. The
         * blurhash again goes through r_2.w.
         */
        override fun toString(): String =
            "TransformationError{message: $message; blurHash=${r_2.w(blurHash)}}"
    }
}
