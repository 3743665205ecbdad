/*
 * Shrinks user-picked images and videos from content URIs into temporary files for a bug report,
 * keeping their combined size under a byte limit. Each process overload walks the attachments in
 * order, sends images to processImage and videos to processVideo, and adds each kept file's length
 * to a running total passed to the next call, so every new file is judged against those already
 * accepted. The overloads differ in how they spot videos, whether they skip them, where the limit
 * comes from and how failures are caught. processVideo drives a Media3 Transformer on the main
 * thread and awaits its outcome through a one-slot replayed flow.
 */
package com.fenlavel.chat.booper.core.rageshake

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.fenlavel.util.AppUtils
import com.fenlavel.util.decodeBitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger
import timber.log.Timber
import files.FileUtils

class RageshakeMediaProcessor(
    private val context: Context,
) {
    /**
     * videosDropped is set only by the retry path, not when a video fails or is too large. Any
     * Throwable in the loop returns an empty list, keeping the videosDropped value reached so far.
     */
    @SuppressLint("UnsafeOptInUsageError")
    suspend fun process(
        isRetrying: Boolean,
        attachments: List<Uri>,
        limit: Long,
    ): ProcessResult = withContext(Dispatchers.IO) {
        Logger.tag("RageshakeMediaProcessor")
        Logger.info("Starting to prepare any attached media...")

        var total: Long = 0
        var videosDropped = false

        val files = mutableListOf<File>()

        try {
            // An unknown type becomes an empty string, which matches neither branch below, so that
            // attachment is skipped.
            attachments.forEachIndexed { index, uri ->
                val mime = context.contentResolver.getType(uri) ?: ""

                // return@forEachIndexed ends only this element's lambda, so the loop goes on with
                // the next attachment.
                if (isRetrying && mime.contains("video")) {
                    Logger.tag("RageshakeMediaProcessor").info("Retrying bug report, but dropping videos this time")
                    videosDropped = true
                    return@forEachIndexed
                }

                // contains accepts any type string holding "image" or "video". total grows only
                // after a file is returned; with limit 10 MB and 6 MB kept, a 5 MB result is
                // refused.
                if (mime.contains("image")) {
                    processImage(uri, index, total, limit)?.let { file ->
                        total += file.length()
                        files.add(file)
                    }
                } else if (mime.contains("video")) {
                    processVideo(uri, index, total, limit)?.let { file ->
                        total += file.length()
                        files.add(file)
                    }
                } else {
                    Logger.tag("RageshakeMediaProcessor").info("Skipping unsupported attachment: $mime")
                }
            }

            Logger.tag("RageshakeMediaProcessor").info("Crunched attachments for bug reports down to $total bytes")

            ProcessResult(files, videosDropped)
        } catch (throwable: Throwable) {
            Logger.tag("RageshakeMediaProcessor").error(throwable, "Failed preparing medias for the bug report!")
            ProcessResult(listOf(), videosDropped)
        }
    }

    /**
     * Uses a fixed 100 MiB limit and processes videos only when attachVideos is true. droppedVideo
     * becomes true whenever a video yields no file: skipped, failed, timed out or over the limit.
     * Any type not starting with "video/", unknown ones included, goes to processImage.
     */
    suspend fun process(
        attachVideos: Boolean,
        mediaAttachments: List<Uri>,
    ): Result {
        // Upper bound for the combined size of all processed attachments (100 MiB)
        val sizeLimitBytes = 100L * 1024 * 1024
        return withContext(Dispatchers.IO) {
            val files = mutableListOf<File>()
            var aggregateSize = 0L
            var droppedVideo = false

            mediaAttachments.forEachIndexed { index, uri ->
                val isVideo = context.contentResolver.getType(uri)?.startsWith("video/") == true
                val file = if (isVideo) {
                    if (attachVideos) processVideo(uri, index, aggregateSize, sizeLimitBytes) else null
                } else {
                    processImage(uri, index, aggregateSize, sizeLimitBytes)
                }

                if (file != null) {
                    files += file
                    aggregateSize += file.length()
                } else if (isVideo) {
                    droppedVideo = true
                }
            }

            val res = Result(
                files = files,
                droppedVideo = droppedVideo,
            )
            res
        }
    }

    /**
     * Decodes the URI to a bitmap and re-encodes it into the temporary directory; a failed decode,
     * any Exception or an over-limit result gives null.
     */
    private fun processImage(
        uri: Uri,
        index: Int,
        aggregateSize: Long,
        sizeLimitBytes: Long,
    ): File? {
        return try {
            Timber.tag("RageshakeMediaProcessor").d("Processing uri: $uri")

            val sourceBitmap = decodeBitmap(context, uri) ?: return null

            // Any failure reading the extension falls back to empty, and a blank extension is
            // written as jpg.
            val fileExtension = runCatching {
                FileUtils.toFile(uri).extension.lowercase()
            }.getOrDefault("")

            val safeExtension = if (fileExtension.isBlank()) "jpg" else fileExtension

            // Named by attachment index, so a later call with the same index overwrites this file.
            val imageFile = File(
                AppUtils.getTmpDir(context),
                "image_$index.$safeExtension",
            )

            // jpg and jpeg are re-encoded as JPEG at quality 15; every other extension is written
            // as PNG data under its original name.
            imageFile.outputStream().use { outputStream ->
                val compressFormat = if (safeExtension == "jpg" || safeExtension == "jpeg") {
                    Bitmap.CompressFormat.JPEG
                } else {
                    Bitmap.CompressFormat.PNG
                }

                val compressQuality = if (safeExtension == "jpg" || safeExtension == "jpeg") {
                    15
                } else {
                    100
                }

                sourceBitmap.compress(
                    compressFormat,
                    compressQuality,
                    outputStream,
                )
            }

            // Strict check: with 100 MiB as the limit and 99 MiB kept, a 1 MiB file reaches
            // exactly 100 MiB and is refused.
            if (aggregateSize + imageFile.length() < sizeLimitBytes) {
                Timber.tag("RageshakeMediaProcessor").d("Processed image: ${imageFile.name} (${imageFile.length()} bytes)")
                imageFile
            } else {
                Timber.tag("RageshakeMediaProcessor").d("Image exceeds size limit: ${imageFile.name}")
                null
            }
        } catch (e: Exception) {
            Timber.tag("RageshakeMediaProcessor").e(e, "Failed processing image")
            null
        }
    }

    /**
     * Transcodes to an MP4 without audio, scaled to a height of 720, and returns it only if the
     * export succeeds within 10 seconds and fits the limit; every failing path deletes the output
     * and returns null.
     */
    @OptIn(UnstableApi::class)
    private suspend fun processVideo(
        uri: Uri,
        index: Int,
        aggregateSize: Long,
        sizeLimitBytes: Long,
    ): File? {
        val outputFile = File(
            AppUtils.getTmpDir(context),
            "video_$index.mp4",
        )

        return try {
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .build()

            // The first Effects list (audio processors) is empty; the second holds a Presentation
            // scaling frames to 720 pixels high.
            val editedMediaItem = EditedMediaItem.Builder(mediaItem)
                .setRemoveAudio(true)
                .setEffects(
                    Effects(
                        listOf(),
                        listOf(
                            Presentation.createForHeight(
                                720,
                            ),
                        ),
                    ),
                )
                .build()

            // replay = 1 keeps the outcome so first() below still receives it if the listener
            // emits before collection starts.
            val transcodeResultFlow =
                MutableSharedFlow<ExportException?>(replay = 1)

            // The started Transformer is returned so a timeout can cancel it on the main thread
            // too.
            val transformer = withContext(Dispatchers.Main) {
                val transformer = Transformer.Builder(context).build()

                transformer.addListener(
                    object : Transformer.Listener {
                        override fun onCompleted(
                            composition: Composition,
                            exportResult: ExportResult,
                        ) {
                            // The callbacks cannot suspend, so runBlocking bridges into emit; null
                            // stands for success.
                            runBlocking { transcodeResultFlow.emit(null) }
                        }

                        override fun onError(
                            composition: Composition,
                            exportResult: ExportResult,
                            exportException: ExportException,
                        ) {
                            runBlocking { transcodeResultFlow.emit(exportException) }
                        }
                    },
                )

                transformer.start(
                    editedMediaItem,
                    outputFile.path,
                )
                transformer
            }

            Timber.tag("RageshakeMediaProcessor").d("Awaiting transcode result")

            // On timeout the export is cancelled and the exception rethrown; being an Exception,
            // it lands in the outer catch, which deletes the file and returns null.
            val transcodeError = try {
                withTimeout(10_000) {
                    transcodeResultFlow.first()
                }
            } catch (e: TimeoutCancellationException) {
                withContext(Dispatchers.Main) { transformer.cancel() }
                throw e
            }

            when {
                transcodeError != null -> {
                    Timber.tag("RageshakeMediaProcessor").w("Video transcode failed with an error")

                    outputFile.delete()

                    null
                }

                // Success alone is not enough: the file must exist and keep the running total
                // strictly below the limit.
                outputFile.exists() && aggregateSize + outputFile.length() < sizeLimitBytes -> {
                    Timber.tag("RageshakeMediaProcessor").d("Processed video: ${outputFile.name} (${outputFile.length()} bytes)")

                    outputFile
                }

                else -> {
                    Timber.tag("RageshakeMediaProcessor").d("Video exceeds size limit: ${outputFile.name}")

                    outputFile.delete()

                    null
                }
            }
        } catch (e: Exception) {
            Timber.tag("RageshakeMediaProcessor").e(e, "Failed processing video")

            outputFile.delete()

            null
        }
    }

    /**
     * Returned by the fixed-limit overload; ProcessResult has the same fields and comes from the
     * retry-aware overload.
     */
    data class Result(
        val files: List<File>,
        val droppedVideo: Boolean,
    )

    data class ProcessResult(
        val files: List<File>,
        val droppedVideo: Boolean,
    )
}
