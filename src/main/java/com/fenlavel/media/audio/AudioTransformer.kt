/*
 * Converts an audio attachment into a format a room accepts and reports the outcome through a
 * state flow. The companion entry point creates the flow in the Starting state and chooses a copy
 * file in the outgoing attachments directory. On the IO dispatcher it hands both to a fresh
 * instance. That instance copies the source URI's bytes into the file and picks a target format
 * from the room's supported mimetypes, or falls back when none are given. It then runs AudioTool
 * on the copy and writes Done or WontTransform into the flow.
 */
package com.fenlavel.media.audio


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.net.Uri
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.isSupported
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.ExtensionAndMimetype
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState
import streamcopy.StreamCopyUtils
import ipclog.AndroidLogPriority
import ipclog.ipcLogBuilder
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.fenlavel.util.AppUtils
import io.ktor.http.encodeURLParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so only the companion creates instances, one per call.
 */
class AudioTransformer private constructor() {
    /**
     * Because coroutineScope waits for its children, this suspends until the launched job ends.
     * Each early exit inside that job sets compressionResult first.
     */
    suspend fun transcodeAndCompressIfNeeded(
        source: Uri,
        mimetype: String,
        filename: String,
        compressionType: CompressionType,
        featureToEnforce: FileFeatures?,
        context: Context,
        inputFile: File,
        compressionResult: MutableStateFlow<TransformState>,
    ) = coroutineScope {
        launch {
            context.ipcLogBuilder(AndroidLogPriority.DEBUG, "AudioTransformer", "AWaiting compression result")
            var inputStream: InputStream?
            try {
                // If the source is missing, openInputStream throws FileNotFoundException. That
                // case is logged and leaves the stream null instead of rethrowing.
                inputStream = context.contentResolver.openInputStream(source)
            } catch (e: FileNotFoundException) {
                context.ipcLogBuilder(AndroidLogPriority.ERROR, "ImageTransformer", "File not found: $source")
                inputStream = null
            }



            // Any exception thrown while copying becomes copied = false. The use call closes a
            // non-null stream even when the copy throws.
            var copied = try {
                inputStream.use {
                    StreamCopyUtils.copy(inputFile, it)
                }

                true
            } catch (e: Exception) {
                false
            }

            if (!copied) {
                context.ipcLogBuilder(AndroidLogPriority.ERROR, "AudioTransformer", "Couldn't copy file to compress")
                compressionResult.value = TransformState.Done(TransformResult.Failure)
                return@launch
            }

            // Candidate output formats, in order of preference
            val supportedAudioMime = mapOf(
                AudioTool.ConversionFormat.Mpeg to ExtensionAndMimetype("mp3", "audio/mpeg"),
                AudioTool.ConversionFormat.AAC to ExtensionAndMimetype("aac", "audio/aac"),
                AudioTool.ConversionFormat.CAF to ExtensionAndMimetype("caf", "audio/caf"),
                AudioTool.ConversionFormat.MP4 to ExtensionAndMimetype("m4a", "audio/mp4"),
                AudioTool.ConversionFormat.VIDEO_MP4 to ExtensionAndMimetype("mp4", "video/mp4")
            )

            // The selected map entry has two parts: its key is the AudioTool format, and its value
            // gives the extension and mimetype for the new name.
            val outputMimeType =
                if (featureToEnforce != null) {
                    // mapOf keeps insertion order, so this picks the most preferred format the
                    // room marks supported. For example, if only "audio/mp4" is supported, Mpeg,
                    // AAC and CAF are skipped and MP4 yields an .m4a file. A mimetype absent from
                    // the features counts as unsupported.
                    val mpegMime = supportedAudioMime.asIterable().firstOrNull {
                        featureToEnforce.mimeTypes[it.value.mimeType]?.isSupported ?: false
                    }
                    if (mpegMime == null) {
                        context.ipcLogBuilder(AndroidLogPriority.DEBUG, "AudioTransformer", "There's no transcoding format supported by this room $featureToEnforce")
                        compressionResult.value = TransformState.Done(TransformResult.Failure)
                        return@launch
                    }
                    val msg = "Transcoding audio file to ${mpegMime.value.mimeType}"
                    context.ipcLogBuilder(AndroidLogPriority.DEBUG, "AudioTransformer", "$msg")
                    mpegMime
                } else if (mimetype == "audio/ogg") {
                    context.ipcLogBuilder(AndroidLogPriority.DEBUG, "AudioTransformer", "No room features but ogg -> not transcoding")
                    compressionResult.value = TransformState.WontTransform
                    return@launch
                } else {
                    context.ipcLogBuilder(AndroidLogPriority.DEBUG, "AudioTransformer", "Forcing mp3 transcoding because we don't know the room features")
                    supportedAudioMime.entries.first()
                }

            // The local copy is converted, not the source URI, so the source is read only once.
            val transcodeAudio = AudioTool.convertAudio(Uri.fromFile(inputFile), outputMimeType.key, null)
            when (transcodeAudio) {
                AudioTool.ConversionResult.Failure -> {
                    context.ipcLogBuilder(AndroidLogPriority.DEBUG, "AudioTransformer", "Error compressing Audio")
                    compressionResult.value = TransformState.Done(TransformResult.Failure)
                }

                is AudioTool.ConversionResult.Success -> {
                    context.ipcLogBuilder(AndroidLogPriority.DEBUG, "AudioTransformer", "Success compressing Audio")
                    // Only the last extension is replaced, and the whole name is kept when there
                    // is none. For mp3 output, "a.b.wav" becomes "a.b.mp3" and "voice" becomes
                    // "voice.mp3".
                    val baseName = filename.substringBeforeLast(".", filename)
                    val newName = "$baseName.${outputMimeType.value.extension}"
                    // The result points at the file AudioTool produced, not at inputFile.
                    val newFile = Uri.fromFile(transcodeAudio.file)
                    compressionResult.value =
                        TransformState.Done(TransformResult.Success(newFile, compressionType, outputMimeType.value.mimeType, newName))
                }
            }
        }
    }

    companion object {
        /**
         * Returns only after the conversion job has finished. In the paths that complete normally,
         * the returned flow already holds its final state rather than reporting progress.
         */
        suspend fun transcodeAndCompressIfNeeded(
            uri: Uri,
            displayName: String,
            mimeType: String,
            compressionType: CompressionType,
            transform: FileFeatures?,
            context: Context
        ): StateFlow<TransformState> {
            // The flow stays local until the return below, so Starting is replaced before any
            // caller can observe it whenever the job completes.
            val progressState = MutableStateFlow<TransformState>(TransformState.Starting)
            // Name is the URI's percent-encoded last path segment (or whole URI when there is
            // none) plus "original", e.g. segment "1234" gives "1234original".
            val outputFile =
                File(
                    AppUtils.getOutgoingAttachmentsDir(context),
                    "${(uri.lastPathSegment ?: uri.toString()).encodeURLParameter()}original"
                )
            // The stream copy and conversion run off the caller's dispatcher. withContext suspends
            // until the block, and so the launched job, completes.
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
            return progressState.asStateFlow()
        }

        private suspend fun transcodeAndCompressBlock(
            context: Context, uri: Uri, outputFile: File,
            progressState: MutableStateFlow<TransformState>, transform: FileFeatures?, displayName: String,
            mimeType: String?, compressionType: CompressionType
        ) {
            // A null mimetype becomes an empty string. That never equals "audio/ogg", so with no
            // room features the file is converted to mp3.
            AudioTransformer().transcodeAndCompressIfNeeded(
                uri, mimeType.orEmpty(), displayName, compressionType, transform, context, outputFile, progressState,
            )
        }
    }
}
