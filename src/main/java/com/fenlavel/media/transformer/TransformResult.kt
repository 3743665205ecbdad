/*
 * Outcome of a transform: a success carries the new URI, MIME type, filename and optional
 * compression type.
 */
package com.fenlavel.media.transformer

import android.net.Uri

sealed interface TransformResult {
    data class Success(
        val uri: Uri,
        val compressionType: CompressionType?,
        val newMimetype: String,
        val newFilename: String,
    ): TransformResult

    data object Failure: TransformResult
}
