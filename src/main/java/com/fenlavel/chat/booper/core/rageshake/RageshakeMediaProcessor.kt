package com.fenlavel.chat.booper.core.rageshake

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File

class RageshakeMediaProcessor(private val context: Context) {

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
            attachments.forEachIndexed { index, uri ->
                val mime = context.contentResolver.getType(uri) ?: ""

                // On a retry every video is skipped, whatever its size, and the result reports
                // that videos were dropped.
                if (isRetrying && mime.contains("video")) {
                    Logger.tag("RageshakeMediaProcessor").info("Retrying bug report, but dropping videos this time")
                    videosDropped = true
                    return@forEachIndexed
                }

                // An unknown type gives an empty mime, which matches neither branch and is skipped
                // as unsupported.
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

    @OptIn(UnstableApi::class)
    private suspend fun processVideo(uri: Uri, index: Int, lastSize: Long, limit: Long): File? {
        // Replay of 1 keeps the result if the listener fires before first() starts collecting.
        val resultFlow = MutableSharedFlow<ExportException?>(replay = 1)

        // Deleting a leftover from an earlier report keeps a stale file from being returned.
        val output = File(context.cacheDir, "rageshake_video_$index.mp4").apply {
            if (exists()) {
                delete()
            }
        }

        val editedMediaItem = EditedMediaItem.Builder(MediaItem.fromUri(uri)).build()

        // The transformer has to be built and started on a looper thread
        withContext(Dispatchers.Main) {
            val transformer = Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .addListener(TranscodeListener(resultFlow))
                .build()

            transformer.start(editedMediaItem, output.path)
        }

        // Suspends until the listener emits: null on success, the exception on failure.
        val transcodeError = withContext(Dispatchers.IO) { resultFlow.first() }

        return if (transcodeError != null) {
            output.delete()
            null
        } else {
            // With 3 MB already kept, a 4 MB video and a 5 MB limit, 7 > 5, so this video is
            // dropped.
            if (lastSize + output.length() > limit) {
                output.delete()
                null
            } else {
                output
            }
        }
    }

    data class ProcessResult(
        val files: List<File>,
        val droppedVideo: Boolean,
    )
}
