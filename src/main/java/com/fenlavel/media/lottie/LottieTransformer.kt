/*
 * Converts a local Lottie JSON animation into an animated WebP, GIF or APNG that a room's file
 * features accept, and reports progress and the outcome through a StateFlow of TransformState.
 * transcodeAndCompressIfNeeded first runs synchronous checks on mime type, URI scheme, existing
 * support, size limits and output format, and may return early with WontTransform or a failure.
 * Otherwise it publishes InProgress and launches a coroutine that decodes the composition and
 * renders each frame to a numbered PNG in a fresh temp directory. The directory then goes to an
 * asynchronous FFmpegKit session built by buildFfmpegCommand, whose completion callback publishes
 * the final state and removes the frames. A progress counter, a cancel flag and the FFmpeg session
 * id are atomics shared by the cancel lambda, the render loop and the FFmpeg callbacks.
 */
package com.fenlavel.media.lottie


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.fenlavel.chat.booper.util.mediaSchemes
import com.airbnb.lottie.lowered.*
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.ExtensionAndMimetype
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState
import com.fenlavel.util.AppUtils
import com.arthenica.ffmpegkit.FFmpegKit
import app.beeper.util.BeeperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Kotlin Lottie decoding/rendering + FFmpegKit encoder
 */
public object LottieTransformer {

    /**
     * Identifies Lottie input, and is also the key looked up in a room's mimeTypes map.
     */
    private const val MXC_TYPE_LOTTIE = "video/lottie+json"
    /**
     * Upper bound in pixels for both output dimensions. A room whose max width or height is below
     * it forces re-rendering even when Lottie itself is supported.
     */
    private const val SIZE_CAP_PIXELS = 320

    /**
     * The fps sets both how many frames are rendered and FFmpeg's -framerate. The extension and
     * mime type are applied to the produced file.
     */
    enum class LottieOutputFormat(val fps: Int, val extensionAndMimetype: ExtensionAndMimetype) {
        Webp(25, ExtensionAndMimetype("webp", "image/webp")),
        Apng(15, ExtensionAndMimetype("apng", "image/apng")),
        Gif(15, ExtensionAndMimetype("gif", "image/gif")),
    }

    /**
     * Returns a flow at once and does the heavy work in a background coroutine. Callers see
     * Starting, then either an early WontTransform or Done(Failure), or InProgress followed by
     * Done when rendering or encoding ends.
     */
    public fun transcodeAndCompressIfNeeded(
        uri: Uri,
        fileSize: Long,
        filename: String,
        mimeType: String,
        featureToEnforce: FileFeatures?,
        context: Context,
    ): StateFlow<TransformState> {
        // Starting is overwritten before return on every early exit, so it is only visible
        // briefly.
        val state = MutableStateFlow<TransformState>(TransformState.Starting)

        if (mimeType != MXC_TYPE_LOTTIE) {
            state.value = TransformState.WontTransform
            return state.asStateFlow()
        }

        // The prefix test matches both http and https, so remote URIs are refused rather than
        // downloaded.
        if (uri.scheme?.startsWith("http") == true) {
            BeeperUtils.sendLogBroadcast(
                context = context,
                level = android.util.Log.ERROR,
                tag = "LottieTransformer",
                message = "Do not transform networked lottie assets"
            )
            state.value = TransformState.WontTransform
            return state.asStateFlow()
        }

        // Any scheme listed in mediaSchemes is refused as well.
        if (uri.scheme in mediaSchemes) {
            BeeperUtils.sendLogBroadcast(
                context = context,
                level = android.util.Log.ERROR,
                tag = "LottieTransformer",
                message = "Do not transform ${uri.scheme} lottie assets"
            )
            state.value = TransformState.WontTransform
            return state.asStateFlow()
        }

        // With null features this check is skipped and conversion always goes to WebP. Conversion
        // is skipped only when Lottie is supported, the file fits maxSize and neither limit is
        // under 320. For example, maxWidth 256 makes tooSmall true, so even a supported Lottie is
        // rendered at most 256 wide.
        if (featureToEnforce != null) {
            val lottieSupport = featureToEnforce.mimeTypes[MXC_TYPE_LOTTIE]
            // A null maxSize means no size limit, so tooBig is false.
            val tooBig = featureToEnforce.maxSize?.let { max -> fileSize > max } ?: false
            val tooSmall = (featureToEnforce.maxWidth?.let { it < SIZE_CAP_PIXELS } == true) ||
                    (featureToEnforce.maxHeight?.let { it < SIZE_CAP_PIXELS } == true)

            if (RoomFeatureSupport.isSupported(lottieSupport) && !tooBig && !tooSmall) {
                BeeperUtils.sendLogBroadcast(
                    context = context,
                    level = android.util.Log.DEBUG,
                    tag = "LottieTransformer",
                    message = "Lottie is already supported and does not need resizing/compression"
                )
                state.value = TransformState.WontTransform
                return state.asStateFlow()
            }
        }

        // Full support is tried first for WebP, GIF and APNG in that order, then the same order is
        // retried accepting any support level. So a fully supported GIF beats a partially
        // supported WebP.
        val outputFormat = if (featureToEnforce != null) {
            listOf(true, false).firstNotNullOfOrNull { fullSupportRequired ->
                when {
                    featureToEnforce.isFormatSupported("image/webp", fullSupportRequired) -> LottieOutputFormat.Webp
                    featureToEnforce.isFormatSupported("image/gif", fullSupportRequired) -> LottieOutputFormat.Gif
                    featureToEnforce.isFormatSupported("image/apng", fullSupportRequired) -> LottieOutputFormat.Apng
                    else -> null
                }
            }
        } else {
            LottieOutputFormat.Webp
        }

        // Unlike the other early exits, this reports Failure: conversion was found necessary but
        // no target format is accepted.
        if (outputFormat == null) {
            BeeperUtils.sendLogBroadcast(
                context = context,
                level = android.util.Log.ERROR,
                tag = "LottieTransformer",
                message = "No supported lottie output format for $featureToEnforce"
            )
            state.value = TransformState.Done(TransformResult.Failure)
            return state.asStateFlow()
        }

        // Progress runs from 0 to 100. Rendering fills 0–70, FFmpeg statistics lift it to at least
        // 70, and a successful encode sets 100. A session id of -1 means none is recorded yet.
        val progress = AtomicInteger(0)
        val cancelled = AtomicBoolean(false)
        val ffmpegSessionId = AtomicLong(-1L)

        // The cancel lambda reads job when it runs, not when it is built. A cancel before the
        // assignment below only sets the flag, which the render loop still honours.
        var job: Job? = null

        // Published before launching, so a caller can cancel as soon as the flow is returned. The
        // flag is set first so the loop and FFmpeg callbacks see it even if the coroutine or
        // session cannot yet be cancelled directly.
        state.value = TransformState.InProgress(
            getProgress = { progress.get() },
            cancelTask = {
                cancelled.set(true)
                cancelFfmpegSession(ffmpegSessionId, context)
                job?.cancel()
            }
        )

        // The scope is created here and not tied to any caller, so cancelTask is what stops this
        // work. File access and decoding happen on the IO dispatcher.
        job = CoroutineScope(Dispatchers.Default + g0_2.f()).launch {
            withContext(Dispatchers.IO) {
                val cacheDir = AppUtils.getTmpDir(context)
                // A random directory name keeps concurrent transforms from sharing or deleting
                // each other's frames.
                val frameDir = File(cacheDir, "lottie_frames_${UUID.randomUUID()}")

                // Strips path segments using either separator, then the extension. Blank, "." or
                // ".." fall back to "lottie". For example, "stickers/cat.json" gives "cat", and
                // newFilename becomes "cat.webp".
                val baseName = filename.substringAfterLast('/').substringAfterLast('\\').substringBeforeLast('.')
                    .takeUnless { it.isBlank() || it == "." || it == ".." } ?: "lottie"
                val newFilename = "$baseName.${outputFormat.extensionAndMimetype.extension}"

                // The UUID prefix keeps the temp file unique, while newFilename, without the
                // prefix, is the name reported in the result.
                val outFile = File(
                    AppUtils.getTmpDir(context),
                    "${UUID.randomUUID()}_$newFilename"
                )

                try {
                    frameDir.mkdirs()
                    outFile.delete()

                    // openSourceStream returns null for a missing file, which leaves lottieResult
                    // null and takes the decode-failure branch. The stream is closed once the
                    // synchronous parse ends, and the URI string serves as Lottie's cache key.
                    val lottieResult = openSourceStream(context, uri)?.use {
                        LottieCompositionFactory.fromJsonInputStreamSync(it, uri.toString())
                    }

                    val lottieComposition = lottieResult?.value

                    if (lottieComposition == null) {
                        BeeperUtils.sendLogBroadcast(
                            context = context,
                            level = android.util.Log.ERROR,
                            tag = "LottieTransformer",
                            message = "Failed to decode lottie: ${lottieResult?.exception}"
                        )
                        frameDir.deleteRecursively()
                        state.value = TransformState.Done(TransformResult.Failure)
                        return@withContext
                    }

                    // Checks for cancellation after decoding and before any bitmap is allocated.
                    if (cancelled.get() || !isActive) {
                        frameDir.deleteRecursively()
                        state.value = TransformState.Done(TransformResult.Failure)
                        return@withContext
                    }

                    val jsonBounds = lottieComposition.bounds
                    // Empty or negative composition bounds fall back to 320 pixels.
                    val inputWidth = jsonBounds.width().takeIf { it > 0 } ?: 320
                    val inputHeight = jsonBounds.height().takeIf { it > 0 } ?: 320

                    // The room limit defaults to 320 and is clamped to at most 320. For example,
                    // maxWidth 1000 becomes 320.
                    val maxWidth = min((featureToEnforce?.maxWidth ?: SIZE_CAP_PIXELS).toInt(), SIZE_CAP_PIXELS)
                    val maxHeight = min((featureToEnforce?.maxHeight ?: SIZE_CAP_PIXELS).toInt(), SIZE_CAP_PIXELS)

                    // Uses one scale that fits both limits and never enlarges, since it is capped
                    // at 1. For example, a 512x256 input with 320x320 limits gives min(0.625,
                    // min(1.25, 1)) = 0.625, for a 320x160 output.
                    val scale = min(
                        maxWidth / inputWidth.toFloat(),
                        min(maxHeight / inputHeight.toFloat(), 1f)
                    )
                    // The minimum of 1 keeps bitmap creation from rejecting a zero dimension with
                    // extreme aspect ratios.
                    val outputWidth = (inputWidth * scale).roundToInt().coerceAtLeast(1)
                    val outputHeight = (inputHeight * scale).roundToInt().coerceAtLeast(1)

                    // Lottie reports duration in milliseconds. For example, 2.5 s at WebP's 25 fps
                    // gives ceil(62.5) = 63 frames, and a zero-length animation still renders one
                    // frame.
                    val totalDurationSeconds = lottieComposition.getDuration() / 1000f
                    val frameCount = ceil(totalDurationSeconds * outputFormat.fps).toInt().coerceAtLeast(1)

                    BeeperUtils.sendLogBroadcast(
                        context = context,
                        level = android.util.Log.DEBUG,
                        tag = "LottieTransformer",
                        message = "Rendering lottie ${inputWidth}x${inputHeight} to ${outputWidth}x${outputHeight}, " +
                                "frames=$frameCount fps=${outputFormat.fps} mime=${outputFormat.extensionAndMimetype.mimeType}"
                    )

                    // A single drawable is reused for every frame. Its bounds equal the output
                    // size, so the composition is drawn scaled into each bitmap.
                    val lastFrameDrawable: LottieDrawable = LottieDrawable().apply {
                        setComposition(lottieComposition)
                        setBounds(0, 0, outputWidth, outputHeight)
                    }

                    for (index in 0 until frameCount) {
                        // Checked before every frame, so a cancel stops within one frame and the
                        // partial frames are deleted.
                        if (cancelled.get() || !isActive) {
                            frameDir.deleteRecursively()
                            state.value = TransformState.Done(TransformResult.Failure)
                            return@withContext
                        }

                        val bitmap = Bitmap.createBitmap(
                            outputWidth,
                            outputHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        // Clearing to transparent keeps the animation's alpha channel in the
                        // encoded output.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        // Maps the index onto 0..1 so the first frame is the start of the
                        // animation and the last is its end. For example, with 63 frames index 31
                        // gives 0.5, and a single frame uses 0.
                        val progressFraction = if (frameCount == 1) 0f else (index.toFloat() / (frameCount - 1))
                        lastFrameDrawable.m(progressFraction)
                        lastFrameDrawable.draw(canvas)

                        // The names are five-digit and 1-based, matching the %05d.png pattern
                        // FFmpeg reads. Locale.ROOT keeps the digits ASCII.
                        val fileName = String.format(java.util.Locale.ROOT, "%05d.png", index + 1)
                        val frameFile = File(frameDir, fileName)

                        FileOutputStream(frameFile).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        }
                        // Each bitmap is recycled at once, so only one frame's pixels are held at
                        // a time.
                        bitmap.recycle()

                        // Frame rendering covers the first 70% of the progress
                        progress.set((((index + 1) / frameCount.toFloat()) * 70).toInt())
                    }

                    val ffmpegCommand = buildFfmpegCommand(
                        input = frameDir,
                        output = outFile,
                        outputFormat
                    )

                    BeeperUtils.sendLogBroadcast(
                        context = context,
                        level = android.util.Log.DEBUG,
                        tag = "LottieTransformer",
                        message = "Executing FFmpeg command: $ffmpegCommand"
                    )

                    // executeAsync returns once the session starts, and the coroutine then ends.
                    // The final state comes from the completion callback, which runs on
                    // FFmpegKit's own thread.
                    val session = FFmpegKit.executeAsync(
                        ffmpegCommand,
                        { completedSession ->
                            val returnCode = completedSession.returnCode

                            // Only return code 0 counts as success. A cancelled or failed session,
                            // or a missing return code, leads to Failure.
                            if (returnCode != null && returnCode.value == 0) {
                                val outputSize = outFile.length()
                                val maxSize = featureToEnforce?.maxSize
                                // Output size can only be checked after encoding. An oversized
                                // result is deleted and reported as Failure, with no retry at
                                // lower quality.
                                if (maxSize != null && outputSize > maxSize) {
                                    BeeperUtils.sendLogBroadcast(
                                        context = context,
                                        level = android.util.Log.ERROR,
                                        tag = "LottieTransformer",
                                        message = "Encoded lottie is too large: $outputSize > $maxSize"
                                    )
                                    outFile.delete()
                                    state.value = TransformState.Done(TransformResult.Failure)
                                } else {
                                    progress.set(100)
                                    BeeperUtils.sendLogBroadcast(
                                        context = context,
                                        level = android.util.Log.DEBUG,
                                        tag = "LottieTransformer",
                                        message = "FFmpeg completed successfully for $newFilename"
                                    )
                                    // The URI points at the temp output file, which this code does
                                    // not delete on success.
                                    state.value = TransformState.Done(
                                        TransformResult.Success(
                                            uri = Uri.fromFile(outFile),
                                            compressionType = CompressionType.HDCompression,
                                            newMimetype = outputFormat.extensionAndMimetype.mimeType,
                                            newFilename = newFilename
                                        )
                                    )
                                }
                            } else {
                                val failLogs = completedSession.f()
                                BeeperUtils.sendLogBroadcast(
                                    context = context,
                                    level = android.util.Log.ERROR,
                                    tag = "LottieTransformer",
                                    message = "FFmpeg failed rc:${returnCode} logs:${failLogs}"
                                )
                                outFile.delete()
                                state.value = TransformState.Done(TransformResult.Failure)
                            }

                            // Frames are removed on every completion, success or failure, because
                            // the session has finished reading them.
                            frameDir.deleteRecursively()
                        },
                        { log ->
                            BeeperUtils.sendLogBroadcast(
                                context = context,
                                level = android.util.Log.VERBOSE,
                                tag = "LottieTransformer-FFmpegLog",
                                message = log.message
                            )
                        }
                    ) { statistics ->
                        ffmpegSessionId.set(statistics.sessionId)
                        // Statistics can arrive before executeAsync returns, so the id is stored
                        // here too. A cancel issued before the id was known can then still reach
                        // FFmpeg.
                        if (cancelled.get()) {
                            cancelFfmpegSession(ffmpegSessionId, context)
                        }
                        // Progress never drops below what rendering reached. It is only raised to
                        // at least 70.
                        progress.updateAndGet { max(it, 70) }
                    }

                    ffmpegSessionId.set(session.a)
                    // Re-checks the flag after storing the id, so a cancel that arrived while the
                    // session was starting still reaches FFmpeg.
                    if (cancelled.get()) {
                        cancelFfmpegSession(ffmpegSessionId, context)
                    }
                    BeeperUtils.sendLogBroadcast(
                        context = context,
                        level = android.util.Log.DEBUG,
                        tag = "LottieTransformer",
                        message = "FFmpeg session started: ${session.a}"
                    )
                } catch (t: Throwable) {
                    // Any exception during decoding, rendering or launching the session ends in
                    // Failure and removes both the partial output and the frames. Failures
                    // reported by FFmpeg itself arrive through the callback instead.
                    BeeperUtils.sendLogBroadcast(
                        context = context,
                        level = android.util.Log.ERROR,
                        tag = "LottieTransformer",
                        message = "Error transcoding lottie: ${t.message}",
                    )

                    outFile.delete()
                    frameDir.deleteRecursively()

                    state.value = TransformState.Done(TransformResult.Failure)
                }
            }
        }

        return state.asStateFlow()
    }

    /**
     * Builds the FFmpegKit argument string. All three formats read the frame pattern at the
     * format's fps and loop forever, through -loop 0 or -plays 0. Paths are quoted so spaces in
     * them stay within one argument.
     */
    fun buildFfmpegCommand(
        input: File,
        output: File,
        format: LottieOutputFormat,
    ): String {
        val frameGlob = File(input, "%05d.png")
        return when (format) {
            LottieOutputFormat.Webp -> buildString {
                append("-y")
                append(" -framerate ${format.fps}")
                append(" -i ${frameGlob.absolutePath.shellQuote()}")
                append(" -loop 0")
                append(" -c:v libwebp_anim")
                // Lossy WebP at quality 75 with the picture preset. -an drops any audio stream,
                // and -vsync 0 passes frames through without duplicating or dropping them.
                append(" -lossless 0")
                append(" -q:v 75")
                append(" -preset picture")
                append(" -an")
                append(" -vsync 0")
                append(" ${output.absolutePath.shellQuote()}")
            }

            LottieOutputFormat.Gif -> {
                // split feeds the frames both to palettegen, which builds one palette for all
                // frames with a slot reserved for transparency, and to paletteuse. paletteuse
                // applies that palette and makes pixels with alpha below 128 transparent.
                val filter = "split[s0][s1];[s0]palettegen=reserve_transparent=1[p];[s1][p]paletteuse=alpha_threshold=128"

                buildString {
                    append("-y")
                    append(" -framerate ${format.fps}")
                    append(" -i ${frameGlob.absolutePath.shellQuote()}")
                    append(" -vf \"$filter\"")
                    append(" -loop 0")
                    append(" ${output.absolutePath.shellQuote()}")
                }
            }

            LottieOutputFormat.Apng -> buildString {
                append("-y")
                append(" -framerate ${format.fps}")
                append(" -i ${frameGlob.absolutePath.shellQuote()}")
                append(" -plays 0")
                append(" -f apng")
                append(" ${output.absolutePath.shellQuote()}")
            }
        }
    }

    /**
     * Wraps the string in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen). For example, it's becomes 'it'\''s'.
     */
    fun String.shellQuote(): String =
        "'${replace("'", "'\\''")}'"

    fun cancelFfmpegSession(
        ffmpegSessionId: AtomicLong,
        context: Context,
    ) {
        // Does nothing while the id is still -1. It may be called more than once, from the cancel
        // lambda, the statistics callback and after launch.
        val sessionId = ffmpegSessionId.get()
        if (sessionId > -1) {
            BeeperUtils.sendLogBroadcast(
                context = context,
                level = android.util.Log.DEBUG,
                tag = "LottieTransformer",
                message = "Requesting FFmpeg cancellation for session $sessionId"
            )
            FFmpegKitConfig.nativeFFmpegCancel(sessionId)
        }
    }

    fun openSourceStream(
        context: Context,
        uri: Uri,
    ): java.io.InputStream? =
        try {
            context.contentResolver.openInputStream(uri)
        } catch (e: java.io.FileNotFoundException) {
            BeeperUtils.sendLogBroadcast(
                context = context,
                level = android.util.Log.ERROR,
                tag = "LottieTransformer",
                message = "File not found: $uri",
            )
            null
        }

    fun FileFeatures.isFormatSupported(
        mimeType: String,
        requireFullSupport: Boolean,
    ): Boolean {
        val levels: List<CapabilitySupportLevel> =
            listOfNotNull(mimeTypes[mimeType], mimeTypes["image/*"], mimeTypes["*/*"])

        return if (requireFullSupport) {
            levels.any(RoomFeatureSupport::isFullySupported)
        } else {
            levels.any(RoomFeatureSupport::isSupported)
        }
    }
}
