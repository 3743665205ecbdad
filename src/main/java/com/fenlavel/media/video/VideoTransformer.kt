/*
 * Turns an outgoing video or GIF into an MP4 sized for the target room, or decides it should be
 * sent unchanged, and reports each step as a TransformState in a StateFlow.
 * transcodeAndCompressIfNeeded checks which mime types the room supports. It sends GIFs to
 * transcodeGifToMp4, which uses FFmpegKit, and sends other videos through a Media3 Transformer
 * scaled to the chosen VideoCompression limit. A run either returns early with WontTransform or
 * Done(Failure), or publishes InProgress with progress and cancel lambdas and later receives Done
 * from an engine callback. Both engines, and the class's own a callback for an FFmpeg session,
 * route failures through handleTranscodeFailure, which turns a failure into WontTransform when the
 * file is small enough.
 */
package com.fenlavel.media.video

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.c_2
import com.arthenica.ffmpegkit.d_2
import com.arthenica.ffmpegkit.j
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import android.app.ActivityManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.effect.Presentation
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.LogCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.StatisticsCallback
import com.fenlavel.chat.booper.util.mediaSchemes
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport
import com.fenlavel.media.transformer.ExtensionAndMimetype
import com.fenlavel.media.video.VideoCompression.HDVideoCompression
import com.fenlavel.media.video.VideoCompression.StrongVideoCompression
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import com.fenlavel.util.getOutgoingAttachmentsDir
import com.fenlavel.util.getTmpDir
import io.ktor.client.HttpClient
import io.ktor.http.encodeURLParameter
import ipclog.trySendLogBroadcast
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reports the outcome of one FFmpeg session into resultFlow. outputFile is the file reported on
 * success and deleted on failure. retryBudget is passed to handleTranscodeFailure as the file size
 * that decides between WontTransform and Failure.
 */
class VideoTransformer(
    private val context: Context,
    private val sourceName: String,
    private val resultFlow: MutableStateFlow<TransformState>,
    private val outputFile: File,
    private val config: CompressionType,
    private val retryBudget: Long?,
) : d_2 {
    /**
     * Given a session, a return code whose a value is 0 yields Done(Success) pointing at
     * outputFile as video/mp4 under sourceName. Any other outcome, including a null return code,
     * is logged with the session state and the session's f() text, deletes outputFile and falls
     * back through handleTranscodeFailure.
     */
    override fun a(session: c_2) {
        val returnCode: j? = session.k
        val state: SessionState? = session.j
        if (returnCode?.a == 0) {
            val logMessage = "FFmpeg completed successfully for $sourceName."
            sendIpcLog(3, logMessage)
            resultFlow.value = TransformState.Done(
                TransformResult.Success(
                    Uri.fromFile(outputFile),
                    config,
                    "video/mp4",
                    sourceName,
                )
            )
            return
        }

        val logMessage = "FFmpeg failed! state:$state rc:$returnCode logs:${session.f()}"
        sendIpcLog(6, logMessage)
        // The partial output is removed before the fallback runs, so a WontTransform result leaves
        // no half-written MP4 in place.
        outputFile.delete()
        handleTranscodeFailure(
            resultFlow,
            config,
            retryBudget,
            context,
        )
    }

    // Forwards a log line to the app's log receiver via a package-scoped broadcast; failures are ignored.
    private fun sendIpcLog(level: Int, message: String) {
        try {
            val intent = Intent("com.fenlavel.chat.booper.IPC_LOG")
            intent.setPackage(context.packageName)
            intent.putExtra("level", level)
            intent.putExtra("tag", "VideoTransformer")
            intent.putExtra("message", message)
            context.applicationContext.sendBroadcast(intent)
        } catch (_: Throwable) {
        }
    }

    companion object {
        @JvmField
        val httpClient: HttpClient = HttpClient()

        /**
         * Turns a failed transcode into a final state by a size threshold: HD accepts originals
         * under 50000000 bytes and Strong under 5000000. Example: a 30000000-byte file gives
         * WontTransform for HD but Done(Failure) for Strong, and an unknown (null) size gives
         * Failure for both levels. Only the state is set here; nothing is retried.
         */
        fun handleTranscodeFailure(
            state: MutableStateFlow<TransformState>,
            compression: CompressionType,
            fileSize: Long?,
            context: Context,
        ) {
            // The original file is sent instead only while it stays below the size limit
            when (compression) {
                CompressionType.HDCompression -> {
                    if (fileSize != null && fileSize < 50000000L) {
                        trySendLogBroadcast(context, 3, "VideoTransformer", "Transcoding error but file is small enough, sending original")
                        state.value = TransformState.WontTransform
                    } else {
                        trySendLogBroadcast(context, 3, "VideoTransformer", "File is too large or size unknown, signaling error")
                        state.value = TransformState.Done(TransformResult.Failure)
                    }
                }
                CompressionType.StrongCompression -> {
                    if (fileSize != null && fileSize < 5000000L) {
                        trySendLogBroadcast(context, 3, "VideoTransformer", "Transcoding error but file is small enough, sending original")
                        state.value = TransformState.WontTransform
                    } else {
                        trySendLogBroadcast(context, 3, "VideoTransformer", "File is too large or size unknown, signaling error")
                        state.value = TransformState.Done(TransformResult.Failure)
                    }
                }
            }
        }

        /**
         * Chooses and starts the transform for one attachment and returns a read-only flow of its
         * state. The steps run in this order: room support check, GIF branch, target format, frame
         * size probe, small-file skip, scaling, low-memory check, then a Media3 export on the main
         * thread. Early exits return a flow that already holds WontTransform or Done(Failure).
         * Otherwise the flow is set to InProgress before it is returned and later receives Done
         * from the listener.
         */
        suspend fun transcodeAndCompressIfNeeded(
            uri: Uri,
            fileSize: Long?,
            sourceName: String,
            mimeType: String?,
            strong: Boolean,
            features: FileFeatures?,
            context: Context,
        ): Flow<TransformState?> {

            // True when features or its mimeTypes map is null. Otherwise it is true only if
            // mimeType, as given and not lowercased, is a key whose value
            // RoomFeatureSupport.isSupported accepts. Example: a map with video/mp4 marked
            // supported and a mimeType of video/mp4 gives true, while video/quicktime, absent from
            // that map, gives false.
            val transformSupportedByRoom =
                features?.mimeTypes?.filter { RoomFeatureSupport.isSupported(it.value) }?.keys?.contains(mimeType) ?: true
            val shouldTransform = !transformSupportedByRoom
            // Lowercased only for the GIF test, so image/GIF and image/gif both take the GIF
            // branch.
            val _mimeType = mimeType?.lowercase()
            
            // Handle GIFs first
            if (_mimeType == "image/gif") {
                // A GIF whose URI scheme is listed in mediaSchemes is returned as WontTransform
                // without any further checks.
                if (uri.scheme in mediaSchemes) {
                    trySendLogBroadcast(context, 6, "VideoTransformer", "Do not transform ${uri.scheme} gif assets")
                    return MutableStateFlow(TransformState.WontTransform).asStateFlow()
                }
                
                // GIFs: skip transformation if supported, unless the room prefers video
                val shouldPreferVideo = features?.let {
                    // True only when features are known, image/gif is not fully supported and
                    // video/mp4 is fully supported; null features give false.
                    !RoomFeatureSupport.isFullySupported(it.mimeTypes["image/gif"]) &&
                    RoomFeatureSupport.isFullySupported(it.mimeTypes["video/mp4"])
                } ?: false
                
                // A GIF is converted when transformSupportedByRoom is false or the room prefers
                // video; in every other case it is sent as it is.
                if (!transformSupportedByRoom || shouldPreferVideo) {
                    return transcodeGifToMp4(uri, fileSize, sourceName, strong, context)
                }
                return MutableStateFlow(TransformState.WontTransform).asStateFlow()
            }

            // The strong flag selects StrongCompression (848-pixel limit) over HDCompression
            // (960-pixel limit).
            val videoCompressionType = if (!strong) CompressionType.HDCompression else CompressionType.StrongCompression
            // Only one entry exists, so every successful lookup below yields video/avc mapped to
            // an MP4 container with the mime type video/mp4.
            val mimeTypesToCompressedTypes =
                mapOf("video/avc" to ExtensionAndMimetype("mp4", "video/mp4"))

            val roomMimeTypes = features?.mimeTypes ?: emptyMap()

            trySendLogBroadcast(context, 3, "VideoTransformer", "Needs to be compressed: $videoCompressionType")

            val targetFormat =
                mimeTypesToCompressedTypes.entries
                    .firstNotNullOfOrNull { entry ->
                        val extMime = entry.value
                        val support = roomMimeTypes[extMime.mimeType] ?: roomMimeTypes["*/*"]
                        when {
                            support != null && RoomFeatureSupport.isSupported(support) -> {
                                // Transcode using format mimetype.
                                trySendLogBroadcast(context, 
                                    3, "VideoTransformer", "Transcoding $mimeType file to ${extMime.mimeType}")
                                entry
                            }

                            features == null -> {
                                // Compress using format mimetype
                                trySendLogBroadcast(context, 
                                    3,
                                    "VideoTransformer",
                                    "Compressing $mimeType video and saving as a ${extMime.mimeType}")
                                mimeTypesToCompressedTypes.entries.first()
                            }

                            else -> null
                        }
                    }
            if (targetFormat == null) {
                trySendLogBroadcast(context, 
                    3,
                    "VideoTransformer",
                    "None of the room supported formats are supported by the video transformer: $features -> $mimeTypesToCompressedTypes",
                )
                // The flow starts already in Done(Failure), so collectors see the outcome at once
                // and no output file is created.
                return MutableStateFlow(TransformState.Done(TransformResult.Failure)).asStateFlow()
            }


            val destinationDirectory = getOutgoingAttachmentsDir(context)
            // The name is the URL-encoded last path segment, or the whole URI, with compressed
            // appended directly: a segment of clip.mp4 gives clip.mp4compressed.
            val destination = File(destinationDirectory, "${(uri.lastPathSegment ?: uri.toString()).encodeURLParameter()}compressed")

            // Only the bitmap's width and height are used, and the retriever is released in
            // finally whether or not decoding succeeds. Any RuntimeException, including
            // IllegalArgumentException from setDataSource, leaves frame null, and compression
            // still goes ahead with unknown dimensions.
            val frame = try {
                MediaMetadataRetriever().let { retriever ->
                    try {
                        retriever.setDataSource(context, uri)
                        retriever.getFrameAtTime()
                    } finally {
                        retriever.release()
                    }
                }
            } catch (err: IllegalArgumentException) {
                trySendLogBroadcast(context, 
                    5, "MediaTransformer", "Couldn't open the file to check its frame size -> try to compress it anyway:  $uri")
                null
            } catch (e: RuntimeException) {
                trySendLogBroadcast(context, 
                    5, "MediaTransformer", "Couldn't open the file to check its frame size -> try to compress it anyway:  $uri")
                null
            }

            // A null frame, from an error or from nothing being decoded, leaves both sizes null.
            val originalWidth = frame?.width
            val originalHeight = frame?.height


            // Small videos that the room supports are sent as they are
            if (transformSupportedByRoom) {
                // Either side at most 848 is enough, but the size must be known and at most
                // 20000000 bytes. Example: 640x360 at 12000000 bytes returns WontTransform.
                // 1920x1080 at the same size goes on to compression, as does any file of unknown
                // size.
                if ((originalWidth != null && originalWidth <= 848) || (originalHeight != null && originalHeight <= 848)) {
                    if (fileSize != null) {
                        if (fileSize <= 20000000L) {
                            trySendLogBroadcast(context, 5, "MediaTransformer", "Not compressing videos smaller than 848 pixels or 20MB")
                            return MutableStateFlow(TransformState.WontTransform).asStateFlow()
                        }
                    }
                }
            }

            // Maps the level chosen above to its pixel limit: HD gives 960 and Strong gives 848.
            val videoCompression =
                when (videoCompressionType) {
                    CompressionType.HDCompression -> HDVideoCompression
                    CompressionType.StrongCompression -> StrongVideoCompression
                }

            // An unknown width stays null, which later selects a height-only Presentation.
            var destinationWidth = originalWidth
            // check destination height
            var newHeight = originalHeight ?: videoCompression.maxDimension
            // With an unknown height, newHeight falls back to maxDimension. Squares take the width
            // branch, and sizes already within the limit are kept. HD example: 1920x1080 becomes
            // 960x540. Strong example: the portrait 1080x1920 gets height 848 and width
            // ceil(848/1920*1080) = 477.
            if (originalWidth != null && originalHeight != null) {
                // Scales the longer side down to maxDimension and rounds the other side up. For a
                // limit of 1280, 1920x1080 becomes 1280x720 (ceil(1280/1920*1080)).
                if (originalWidth >= originalHeight && originalWidth > videoCompression.maxDimension) {
                    destinationWidth = videoCompression.maxDimension
                    newHeight = ceil(videoCompression.maxDimension.toDouble() / originalWidth * originalHeight).toInt()
                } else if (originalHeight > originalWidth && originalHeight > videoCompression.maxDimension) {
                    newHeight = videoCompression.maxDimension
                    destinationWidth = ceil(newHeight.toDouble() / originalHeight * originalWidth).toInt()
                }
            }

            // Caps the target height at the source height, so the export never asks for more rows
            // than the source has.
            if (originalHeight != null && newHeight > originalHeight) newHeight = originalHeight

            trySendLogBroadcast(context, 3, "VideoTransformer", "OriginalHeight: " + originalHeight +" -> NewHeight: " + newHeight + " OriginalWidth: " + originalWidth + " -> NewWidth: " + destinationWidth)

            val mediaItem = MediaItem.Builder().setUri(uri).build()

            // The listener and the InProgress value below both write to this per-export flow.
            val transformState = MutableStateFlow<TransformState>(TransformState.Starting)

            // Checked after every early exit. When the system reports low memory, a short toast is
            // shown on the main thread, because Toast needs a Looper thread. The flow is then
            // returned already at Done(Failure) and no export starts.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val lowMemory = memoryInfo.lowMemory
            if(lowMemory) {
                trySendLogBroadcast(context, 6, "VideoTransformer", "Low memory, can't compress")
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Not enough memory to compress the video", Toast.LENGTH_SHORT).show()
                }
                transformState.value = TransformState.Done(TransformResult.Failure)
                return transformState.asStateFlow()
            }

            // With a known width, the video is stretched to exactly destinationWidth x newHeight.
            // Otherwise Media3 scales it to newHeight and keeps the aspect ratio.
            val videoEffect = destinationWidth?.let { Presentation.createForWidthAndHeight(it, newHeight, Presentation.LAYOUT_STRETCH_TO_FIT) }
                ?: Presentation.createForHeight(newHeight)
            // Each getProgress call in InProgress writes into this same holder and then reads its
            // progress value.
            val progressHolder = ProgressHolder()

            // A Media3 Transformer runs its listener callbacks on the looper of the thread that
            // builds it. Building and starting it here puts onCompleted and onError on the main
            // thread.
            withContext(Dispatchers.Main) {
                val output = mutableMapOf<Long?, Long?>() // [Input, Output]

                val transformer = Transformer.Builder(context)
                    .setEncoderFactory(
                        DefaultEncoderFactory.Builder(context.applicationContext)
                            .setRequestedVideoEncoderSettings(
                                if (videoCompressionType == CompressionType.HDCompression) {
                                    // HD passes explicit encoder performance parameters (20000000
                                    // and 60), while Strong keeps the Media3 defaults. With
                                    // fallback enabled, the encoder factory may adjust requested
                                    // settings the device cannot meet instead of failing the
                                    // export.
                                    VideoEncoderSettings.Builder()
                                        .setEncoderPerformanceParameters(20000000, 60)
                                        .build()
                                } else {
                                    VideoEncoderSettings.DEFAULT
                                },
                            )
                            .setEnableFallback(true)
                            .build(),
                    ).experimentalSetTrimOptimizationEnabled(true)
                    .addListener(
                        createTransformerListener(
                            context,
                            transformState,
                            sourceName,
                            output,
                            videoCompressionType,
                            fileSize,
                            destination,
                        ),
                    )
                    .setVideoMimeType(targetFormat.value.mimeType)
                    .build()
                // Audio is kept. The only effect is the video Presentation, and the audio effect
                // list is empty.
                val editedMediaItem = EditedMediaItem.Builder(mediaItem)
                    .setRemoveAudio(false)
                    .setEffects(Effects(emptyList(), listOf(videoEffect)))
                    .build()
                // start returns at once. The export runs in the background and ends in the
                // listener's onCompleted or onError.
                transformer.start(editedMediaItem, destination.path)
                // Published after start so that the progress and cancel lambdas act on a running
                // export. The progress lambda refreshes progressHolder through the transformer and
                // returns the value it holds.
                transformState.value = TransformState.InProgress(
                    {
                        transformer.getProgress(progressHolder)
                        progressHolder.progress
                    },
                    { transformer.cancel() },
                )
            }
            return transformState.asStateFlow()
        }


        /**
         * Reports the Media3 export into [state]: on completion the output file (as MP4) with the
         * sizes noted in [output] (input size to output size); on error the partial output is
         * deleted and the failure handled as for FFmpeg (the original may still be sent).
         */
        private fun createTransformerListener(
            context: Context,
            state: MutableStateFlow<TransformState>,
            sourceName: String,
            output: MutableMap<Long?, Long?>,
            compressionType: CompressionType,
            fileSize: Long?,
            destination: File,
        ): Transformer.Listener = object : Transformer.Listener {
            // Records input size to output size in output, where a null fileSize becomes a null
            // key. It then reports the destination file, with the level used, as Done(Success).
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                output[fileSize] = exportResult.fileSizeBytes
                trySendLogBroadcast(context, 3, "VideoTransformer", "Compressed $sourceName: $fileSize -> ${exportResult.fileSizeBytes} bytes")
                state.value = TransformState.Done(
                    TransformResult.Success(Uri.fromFile(destination), compressionType, "video/mp4", sourceName)
                )
            }

            // The partial export is deleted before handleTranscodeFailure decides between
            // WontTransform and Failure from the original size.
            override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                trySendLogBroadcast(context, 6, "VideoTransformer", "Compression of $sourceName failed: ${exportException.message}")
                destination.delete()
                handleTranscodeFailure(state, compressionType, fileSize, context)
            }
        }

        /**
         * Converts a GIF to an H.264 MP4 with FFmpegKit and returns its state flow. The steps are:
         * low-memory check, copy the content to a temporary GIF on the IO dispatcher and read its
         * size and duration, scale to the level's limit with even sides, then start an
         * asynchronous FFmpeg session. That session's callbacks update the progress and the final
         * state.
         */
        suspend fun transcodeGifToMp4(
            uri: Uri,
            fileSize: Long?,
            sourceName: String,
            strong: Boolean,
            context: Context,
        ): Flow<TransformState?> {
            trySendLogBroadcast(context, 3, "VideoTransformer", "Transcoding GIF to MP4 using FFmpegKit: $sourceName")

            val transformState = MutableStateFlow<TransformState>(TransformState.Starting)
            val videoCompressionType = if (!strong) CompressionType.HDCompression else CompressionType.StrongCompression

            val videoCompression = when (videoCompressionType) {
                CompressionType.HDCompression -> HDVideoCompression
                CompressionType.StrongCompression -> StrongVideoCompression
            }

            // Create output MP4 file
            val outDir = getTmpDir(context)
            // Keeps only the text before the last dot, or the whole name when there is none, then
            // percent-encodes it with spaces as %20: "cat.gif" gives "cat.mp4" and "my clip" gives
            // "my%20clip.mp4".
            val outputName = sourceName.substringBeforeLast('.', sourceName).encodeURLParameter(spaceToPlus = false) + ".mp4"
            // Written in the temp directory; the -y flag lets FFmpeg overwrite a file already
            // there with the same name.
            val outputMp4 = File(outDir, outputName)

            // Check for low memory
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // Unlike the video path, no toast is shown. The flow is returned already at
            // Done(Failure) before anything is copied.
            if (memoryInfo.lowMemory) {
                trySendLogBroadcast(context, 6, "VideoTransformer", "Low memory, can't transcode GIF")
                transformState.value = TransformState.Done(TransformResult.Failure)
                return transformState.asStateFlow()
            }

            // Filled inside the IO block, and each stays null when its step fails. Later steps
            // fall back to iw and ih for unknown sizes and report no progress without a duration.
            var width: Int? = null
            var height: Int? = null
            var duration: Long? = null
            var inputPath: String? = null
            var tempGif: File? = null

            // Copy the GIF to a temporary file that FFmpeg can read and get its dimensions
            withContext(Dispatchers.IO) {
                try {
                    // FFmpeg is given a file path, so the URI content is first copied into a .gif
                    // in cacheDir. If openInputStream returns null, the copy is skipped and the
                    // file stays empty.
                    val gif = File.createTempFile("transcode", ".gif", context.cacheDir)
                    tempGif = gif
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        gif.outputStream().use { output -> input.copyTo(output) }
                    }
                    inputPath = gif.absolutePath

                    // A bounds-only decode reads width and height without allocating pixels.
                    // Non-positive results leave both sizes null.
                    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(gif.absolutePath, opts)
                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                        width = opts.outWidth
                        height = opts.outHeight
                    }
                    // Duration parsed from the metadata. Any failure, or a non-numeric value,
                    // gives null.
                    duration = runCatching {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(gif.absolutePath)
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                        } finally {
                            retriever.release()
                        }
                    }.getOrNull()
                } catch (e: Exception) {
                    // Any exception thrown while creating, copying or probing the temporary GIF
                    // sets Done(Failure).
                    trySendLogBroadcast(context, 6, "VideoTransformer", "Couldn't read the GIF: ${e.message}")
                    transformState.value = TransformState.Done(TransformResult.Failure)
                }
            }

            // Calculate target dimensions preserving aspect ratio
            var newHeight = height
            var newWidth = width

            // Scales the longer side to the limit, and squares take the height branch. Strong
            // example: 1000x501 gives a width of 848 and a height of ceil(848/1000*501) =
            // ceil(424.8) = 425.
            if (width != null && height != null) {
                val maxDimension = videoCompression.maxDimension
                if (width > height && width > maxDimension) {
                    newWidth = maxDimension
                    newHeight = ceil(maxDimension.toDouble() / width * height).toInt()
                } else if (height >= width && height > maxDimension) {
                    newHeight = maxDimension
                    newWidth = ceil(maxDimension.toDouble() / height * width).toInt()
                }
            }

            val cmd = StringBuilder("-y -i $inputPath")
            val scaleWidth = newWidth?.toString() ?: "iw"
            val scaleHeight = newHeight?.toString() ?: "ih"
            // Encodes with the Android MediaCodec H.264 encoder. The scale filter rounds each side
            // down to an even number, which H.264 needs. Continuing the example, 848x425 becomes
            // 848x424, and unknown sizes use the input's own iw and ih.
            cmd.append(" -c:v h264_mediacodec -vf \"scale=trunc($scaleWidth/2)*2:trunc($scaleHeight/2)*2\"")
            cmd.append(" ${outputMp4.absolutePath}")

            trySendLogBroadcast(context, 
                3, "VideoTransformer", "Executing FFmpeg command: $cmd")

            // The InProgress lambdas capture these variables, not their current values, so they
            // see updates from the statistics callback. sessionId holds -1 until the first
            // statistics report or until executeAsync returns.
            var progress = 0
            var sessionId = -1L
            transformState.value = TransformState.InProgress(
                { progress },
                {
                    FFmpegKit.cancel(sessionId)
                    trySendLogBroadcast(context, 3, "VideoTransformer", "FFmpeg session cancelled")
                },
            )

            // Runs asynchronously and returns the session at once. Its three callbacks report
            // completion, log lines and statistics.
            val session = FFmpegKit.executeAsync(
                cmd.toString(),
                FFmpegSessionCompleteCallback { cmdSession ->
                    tempGif?.delete()
                    // The temporary GIF is deleted first on both outcomes. Success reports the MP4
                    // under outputName. Failure goes through handleTranscodeFailure with the GIF's
                    // size, so a GIF below the level's threshold still yields WontTransform.
                    if (ReturnCode.isSuccess(cmdSession.returnCode)) {
                        transformState.value = TransformState.Done(
                            TransformResult.Success(
                                uri = Uri.fromFile(outputMp4),
                                compressionType = videoCompressionType,
                                newMimetype = "video/mp4",
                                newFilename = outputName,
                            ),
                        )
                    } else {
                        trySendLogBroadcast(context, 6, "VideoTransformer", "FFmpeg conversion failed: ${cmdSession.returnCode}")
                        handleTranscodeFailure(transformState, videoCompressionType, fileSize, context)
                    }
                },
                LogCallback { log ->
                    trySendLogBroadcast(context, 3, "VideoTransformer", log.message)
                },
                StatisticsCallback { statistics ->
                    sessionId = statistics.sessionId
                    // Progress is the elapsed time over the GIF duration, as a percentage clamped
                    // to 0..100: 1500 of 3000 gives 50. Without a positive duration, progress
                    // stays 0.
                    val total = duration
                    if (total != null && total > 0) {
                        progress = (statistics.time / total * 100).toInt().coerceIn(0, 100)
                    }
                },
            )

            // Also taken from the returned session, so cancel targets this session even when no
            // statistics have been reported yet.
            sessionId = session.sessionId
            trySendLogBroadcast(context, 
                3, "VideoTransformer", "FFmpeg session started: ${session.sessionId}")

            return transformState.asStateFlow()
        }
    }
}
