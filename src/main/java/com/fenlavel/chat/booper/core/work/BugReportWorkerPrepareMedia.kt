/*
 * Turns attachment URIs into temporary files small enough to send with a bug report: images are
 * re-encoded, videos are transcoded with Media3, and other types are skipped. invoke walks the
 * URIs in order and picks a helper by MIME type. Each helper writes into the temp directory and
 * adds the length of every file it keeps to the shared counter, so later attachments only get the
 * space that earlier ones left. Any exception turns the whole call into a failed Result.
 */
package com.fenlavel.chat.booper.core.work

import C4.x_2
import G1.v0
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import com.fenlavel.util.BitmapLoader
import com.fenlavel.util.FileUtils
import java.io.File
import kotlin.collections.emptyList
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import m7.d_2
import nb.a_2

/**
 * count belongs to the caller and is changed here as the running byte total. sizeLimit is the cap
 * that the total is checked against.
 */
internal class BugReportWorkerPrepareMedia(
    private val count: Ref.LongRef,
    private val attachments: List<Uri>,
    private val worker: BugReportWorker,
    private val isRetrying: Boolean,
    private val context: Context,
    private val sizeLimit: Long
) {
    suspend operator fun invoke(): Result<List<File>> {
        return try {
            // mapIndexedNotNull keeps the original index for file names, so names can have gaps:
            // image_0 and image_2 when the URI at index 1 is skipped. A null MIME type becomes an
            // empty string and falls to the else branch.
            val preppedAttachments = attachments.mapIndexedNotNull { index, uri ->
                val contentType = context.contentResolver.getType(uri) ?: ""

                when {
                    // This branch must come before the plain video branch, or retries would still
                    // transcode videos.
                    isRetrying && contentType.contains("video") -> {
                        a_2.a.m("BugReportWorker")
                        a_2.a.a("Retrying bug report, but dropping videos this time")
                        worker.uploadInProgress = true
                        null
                    }
                    contentType.contains("image") -> prepareImage(index, uri)
                    contentType.contains("video") -> prepareVideo(index, uri)
                    else -> null
                }
            }
            a_2.a.m("BugReportWorker")
            a_2.a.a("Crunched attachments for bug reports down to ${count.element} bytes")
            Result.success(preppedAttachments)
        } catch (throwable: Throwable) {
            a_2.a.m("BugReportWorker")
            a_2.a.e(throwable, "Failed preparing media for the bug report!")
            Result.failure(throwable)
        }
    }

    private fun prepareImage(
        index: Int,
        uri: Uri
    ): File? {
        val bitmap = BitmapLoader.load(context, uri) ?: return null
        a_2.a.m("BugReportWorker")
        a_2.a.a("Processing uri: $uri")
        // Falls back to jpg when the lookup throws or gives a blank extension. The name keeps the
        // original extension even when the bytes written below are PNG.
        val originalExtension = runCatching { d_2.c(uri).extension.lowercase() }.getOrDefault("").takeIf { it.isNotBlank() } ?: "jpg"
        val targetFile = File(FileUtils.tempDir(context), "image_$index.$originalExtension")
        targetFile.outputStream().use {
            when {
                originalExtension.equals("jpg") || originalExtension.equals("jpeg") -> {
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 15, it)
                }
                else -> {
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
        }

        // Keep the file only while the running total stays under the size limit.
        return targetFile.takeUnless { count.element + it.length() >= sizeLimit }?.apply {
            // The check uses >=, so a total exactly at the limit is rejected. With count 900 and
            // limit 1000, a 100-byte file is dropped and count stays 900, though the written file
            // stays in the temp directory.
            count.element += length()
        }
    }

    private suspend fun prepareVideo(
        index: Int,
        uri: Uri
    ): File? {
        val targetFile = File(FileUtils.tempDir(context), "video_$index.mp4")

        val item = MediaItem.fromUri(uri)
        val effects = Effects(emptyList(), x_2.A(v0(-1, 720)))
        val editedMediaItem = EditedMediaItem(
            item,
            true,
            false,
            C.TIME_UNSET,
            -Int.MAX_VALUE,
            effects
        )
        // replay = 1 keeps the result even if transcodeVideo emits it before the wait below starts
        // collecting.
        val transcodeResultFlow = MutableSharedFlow<ExportException?>(replay = 1)

        withContext(Dispatchers.Main) {
            context.transcodeVideo(editedMediaItem, targetFile, transcodeResultFlow)
        }

        a_2.a.m("BugReportWorker")
        a_2.a.a("AWaiting transcode result")
        // If no result arrives within 10 seconds, withTimeout throws TimeoutCancellationException,
        // which invoke catches, so the whole batch fails rather than just this video.
        val error = withTimeout(10.seconds.inWholeMilliseconds) { transcodeResultFlow.waitForTranscodeResult() }
        a_2.a.m("BugReportWorker")
        a_2.a.a("Transcode done - error is $error")

        return if (error == null) {
            targetFile.takeUnless { count.element + it.length() >= sizeLimit }?.apply {
                count.element += length()
            }
        } else {
            null
        }
    }
}
