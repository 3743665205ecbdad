package com.fenlavel.media.audio

import android.content.Context
import android.net.Uri
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.TransformState
import com.fenlavel.util.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Output is written to the outgoing attachments dir; the work runs on the IO dispatcher and this
 * call suspends until it completes.
 */
object AudioTransformer {
    suspend fun transcodeAndCompressIfNeeded(
        uri: Uri,
        displayName: String,
        mimeType: String,
        compressionType: CompressionType,
        transform: FileFeatures,
        context: Context
    ): StateFlow<TransformState> {
        val progressState = MutableStateFlow<TransformState>(TransformState.Starting)
        // Name is the URI's last path segment plus "original", e.g. segment "1234" gives
        // "1234original"; a null segment gives "nulloriginal".
        val outputFile =
            File(
                AppUtils.getOutgoingAttachmentsDir(context),
                "${uri.lastPathSegment}original"
            )
        withContext(Dispatchers.IO) {
            transcodeAndCompressBlock(
                context,
                uri,
                outputFile,
                progressState,
                transform,
                displayName,
                mimeType,
                compressionType
            )
        }
        // Callers get a read-only view that starts as Starting and is updated only by the block
        // above.
        return progressState.asStateFlow()
    }

    private suspend fun transcodeAndCompressBlock(
        context: Context, uri: Uri, outputFile: File,
        progressState: MutableStateFlow<TransformState>, transform: FileFeatures, displayName: String,
        mimeType: String?, compressionType: CompressionType
    ) {
    }
}
