/*
 * Decides whether a picked attachment needs re-encoding before sending, and if so rotates, scales
 * and re-encodes it as an image file in the outgoing attachments directory. The public suspend
 * function checks the URI scheme, the MIME type, the size limit, the room's accepted types and the
 * source EXIF orientation. It then picks an output encoder and runs the private transcoder on the
 * IO dispatcher. Progress and results go to a MutableStateFlow that the caller gets back
 * read-only. On every path that returns normally, that flow already holds its final state when the
 * function returns. All diagnostics go out as broadcasts to the app's own package rather than
 * through Log directly.
 */
package com.fenlavel.media.image

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.fenlavel.chat.booper.util.mediaSchemes
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.isSupported
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.ExtensionAndMimetype
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState
import com.fenlavel.util.getOutgoingAttachmentsDir
import extensions.trueish
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Our image transformer,
 * We can compress files (e.g. to make them smaller in size)
 * And we can transcode formats (e.g. from PNG to JPEG)
 */
object ImageTransformer {
    /**
     * Passed as the tag of every broadcast log line from this object.
     */
    private const val tag = "ImageTransformer"

    /**
     * Keeps the raw EXIF tag next to its rotation angle, because flip, transpose and transverse
     * tags map to 0 degrees yet still count as non-normal orientation.
     */
    data class ExifOrientationInfo(
        val tag: Int,
        val rotationDegrees: Int
    )

    // Sends a log line to the app's central log receiver; failures are ignored
    private fun ipcLog(
        context: Context,
        level: Int,
        tag: String,
        message: String
    ) {
        /**
         * Any Throwable from building or sending the intent is swallowed, so logging can never
         * abort a transform.
         */
        try {
            val intent = Intent("com.fenlavel.chat.booper.IPC_LOG")
            // Restricting the intent to this app's package keeps the log broadcast from reaching
            // other apps.
            intent.setPackage(context.packageName)
            intent.putExtra("level", level)
            intent.putExtra("tag", tag)
            intent.putExtra("message", message)
            context.applicationContext.sendBroadcast(intent)
        } catch (e: Throwable) {
        }
    }

    /**
     * Gives null both when the stream cannot be opened and when anything inside throws, so callers
     * treat both as "orientation unavailable".
     */
    private fun readExifOrientationInfo(
        context: Context,
        uri: Uri
    ): ExifOrientationInfo? =
        runCatching {
            // A missing tag reads as ORIENTATION_NORMAL because of the default passed to
            // getAttributeInt.
            context.contentResolver.openInputStream(uri)?.use { input ->
                val orientation =
                    ExifInterface(input).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                ExifOrientationInfo(
                    tag = orientation,
                    rotationDegrees =
                        when (orientation) {
                            // Only the three pure rotations get a non-zero angle; mirrored
                            // orientations fall to the else branch.
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }
                )
            }
        }.getOrNull()

    /**
     * Copies the source to [cachedOriginalFile], decodes it upright (its EXIF orientation applied),
     * scales it into the room's max width/height, and encodes it in [targetMimeType]'s format into
     * [outputFile] (quality 80 when compressing, else 100); the flow ends with the output or with a
     * failure. The copied original is deleted either way.
     */
    private fun transcodeFile(
        context: Context,
        uri: Uri,
        cachedOriginalFile: File,
        flow: MutableStateFlow<TransformState>,
        fileFeatures: FileFeatures?,
        compressionType: CompressionType?,
        outputFile: File,
        finalFileName: String,
        targetMimeType: Map.Entry<Bitmap.CompressFormat, ExtensionAndMimetype>,
    ) {
        try {
            // The source is copied to disk first so that BitmapFactory and ExifInterface can both
            // read it by path. copied is null when the resolver gives no stream.
            val copied = context.contentResolver.openInputStream(uri)?.use { input ->
                cachedOriginalFile.outputStream().use { input.copyTo(it) }
            }
            val decoded = if (copied != null) BitmapFactory.decodeFile(cachedOriginalFile.path) else null
            // A null bitmap from decodeFile, which covers non-image or corrupt data, ends the flow
            // as Failure. The finally block still removes the copied file.
            if (decoded == null) {
                ipcLog(context, Log.ERROR, tag, "Could not decode $uri")
                flow.value = TransformState.Done(TransformResult.Failure)
                return
            }
            val orientation = ExifInterface(cachedOriginalFile.path)
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val matrix = Matrix()
            // The matrix turns the pixels upright. Transpose is a 90-degree turn followed by a
            // horizontal mirror, and transverse is a 270-degree turn with the same mirror. Any
            // other tag leaves the identity matrix.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
                ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
                ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f) }
            }
            // When no transform is needed the decoded bitmap is used as is, which avoids
            // allocating a second full-size bitmap.
            val rotated = if (matrix.isIdentity) decoded else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            val maxWidth = fileFeatures?.maxWidth ?: Int.MAX_VALUE
            val maxHeight = fileFeatures?.maxHeight ?: Int.MAX_VALUE
            // The scale never exceeds 1, so images are only shrunk. For example, 4000x3000 with
            // limits of 2000x2000 gives min(1, 0.5, 0.667) = 0.5, so the result is 2000x1500.
            val scale = minOf(1f, maxWidth.toFloat() / rotated.width, maxHeight.toFloat() / rotated.height)
            val bitmap = if (scale < 1f) {
                // maxOf(1, ...) keeps each side at least one pixel when a very thin image is
                // scaled down.
                Bitmap.createScaledBitmap(rotated, maxOf(1, (rotated.width * scale).toInt()), maxOf(1, (rotated.height * scale).toInt()), true)
            } else rotated
            // A non-null compression type selects quality 80; otherwise the image is re-encoded at
            // 100.
            val quality = if (compressionType != null) 80 else 100
            outputFile.outputStream().use { bitmap.compress(targetMimeType.key, quality, it) }
            // Swaps the extension to the encoder's own. For example, "photo.png" with the JPEG
            // entry becomes "photo.jpg", and a name without a dot keeps its whole text and gets
            // ".jpg" appended.
            val newFilename = "${finalFileName.substringBeforeLast('.')}.${targetMimeType.value.extension}"
            ipcLog(context, Log.DEBUG, tag, "Transcoded ${decoded.width}x${decoded.height} to ${bitmap.width}x${bitmap.height} ${targetMimeType.value.mimeType}")
            flow.value = TransformState.Done(
                TransformResult.Success(Uri.fromFile(outputFile), compressionType, targetMimeType.value.mimeType, newFilename)
            )
        } catch (e: Exception) {
            // Any Exception during copy, decode or encode becomes a Failure result instead of
            // propagating to the caller.
            ipcLog(context, Log.ERROR, tag, "Transcoding failed: $e")
            flow.value = TransformState.Done(TransformResult.Failure)
        } finally {
            // Only the copied original is removed; the encoded output file stays, since the
            // Success result points at it.
            cachedOriginalFile.delete()
        }
    }

    /**
     * Should we transcode (convert a format to a different one)
     * or compress file (make a file smaller in order to be able
     * to send it over the internet)
     */
    suspend fun transcodeAndCompressIfNeeded(
        uri: Uri,
        size: Long,
        fileName: String,
        mimeType: String?,
        shouldTranscodeOrCompress: Boolean,
        fileFeatures: FileFeatures?,
        context: Context
    ): StateFlow<TransformState> {
        // Starting is the initial value. Each return below sets WontTransform or Done before
        // handing the flow back.
        val flow = MutableStateFlow<TransformState>(TransformState.Starting)

        // Matches both http and https, so remote URIs are passed through untouched.
        if (uri.scheme
                ?.startsWith("http") == true
        ) {
            ipcLog(context, Log.ERROR, tag, "Do not transform networked assets")
            flow.value = TransformState.WontTransform
            return flow
        }

        if (uri.scheme in mediaSchemes) {
            ipcLog(context, Log.ERROR, tag, "Do not transform ${uri.scheme} assets")
            flow.value = TransformState.WontTransform
            return flow
        }

        // True when no features or no MIME map is given. Otherwise true only if the source MIME
        // type is a key among the supported entries, so an image/png source with only image/jpeg
        // supported gives false.
        val compressionAllowed =
            fileFeatures?.mimeTypes?.filterValues {
                it.isSupported
            }?.let {
                mimeType in it.keys
            } ?: true

        val couldCompress =
            mimeType?.startsWith("image/").trueish() &&
                // GIFs are left untouched
                mimeType != "image/gif"
        // True only when a max size is known and the file exceeds it. For example, maxSize
        // 10_000_000 with size 12_000_000 gives true, and an unknown limit gives false.
        val sizeSupported = fileFeatures?.run { maxSize?.let { size > it } ?: false } ?: false

        // EXIF is read on the IO dispatcher and only for images that could be re-encoded; for
        // others it stays null.
        val exifOrientationInfo =
            if (couldCompress) {
                withContext(Dispatchers.IO) {
                    readExifOrientationInfo(context, uri)
                }
            } else {
                null
            }

        if (couldCompress) {
            val message =
                if (exifOrientationInfo != null) {
                    val orientationName =
                        when (exifOrientationInfo.tag) {
                            ExifInterface.ORIENTATION_UNDEFINED -> "undefined"
                            ExifInterface.ORIENTATION_NORMAL -> "normal"
                            ExifInterface.ORIENTATION_ROTATE_90 -> "rotate-90"
                            ExifInterface.ORIENTATION_ROTATE_180 -> "rotate-180"
                            ExifInterface.ORIENTATION_ROTATE_270 -> "rotate-270"
                            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> "flip-horizontal"
                            ExifInterface.ORIENTATION_FLIP_VERTICAL -> "flip-vertical"
                            ExifInterface.ORIENTATION_TRANSPOSE -> "transpose"
                            ExifInterface.ORIENTATION_TRANSVERSE -> "transverse"
                            else -> "unknown"
                        }
                    val nonNormal =
                        exifOrientationInfo.tag !in
                            listOf(
                                ExifInterface.ORIENTATION_UNDEFINED,
                                ExifInterface.ORIENTATION_NORMAL
                            )
                    "Source image EXIF orientation tag=${exifOrientationInfo.tag} " +
                        "($orientationName), rotationDegrees=${exifOrientationInfo.rotationDegrees}, " +
                        "nonNormal=$nonNormal, sourceScheme=${uri.scheme}, size=$size, mime=$mimeType"
                } else {
                    "Source image EXIF orientation unavailable, sourceScheme=${uri.scheme}, " +
                        "size=$size, mime=$mimeType"
                }
            ipcLog(context, Log.DEBUG, tag, message)
        }

        // Any tag other than undefined or normal counts, including the mirrored ones whose
        // rotationDegrees is 0.
        val hasNonNormalOrientation =
            exifOrientationInfo?.let {
                it.tag !in
                    listOf(
                        ExifInterface.ORIENTATION_UNDEFINED,
                        ExifInterface.ORIENTATION_NORMAL
                    )
            } == true

        val shouldCompress =
            // Could compress
            couldCompress &&
                // Should compress because file is big or forced
                (shouldTranscodeOrCompress || sizeSupported)

        // If compression is not allowed or transcoding is not allowed
        val compressionOrTranscodingNotAllowed = !compressionAllowed

        // The attachment is returned unchanged only when its type is accepted, no compression is
        // wanted and it is already upright. If any one of these fails, the code goes on to choose
        // an encoder.
        if (!compressionOrTranscodingNotAllowed && !shouldCompress && !hasNonNormalOrientation) {
            ipcLog(
                context,
                Log.ERROR,
                tag,
                "Do not need compression (could compress: $couldCompress; size: $size, max: ${fileFeatures?.maxSize}) or transcoding, " +
                    "return as it is"
            )
            flow.value = TransformState.WontTransform
            return flow
        }

        // StrongCompression marks a size-driven or forced re-encode. Null means the file is
        // re-encoded only for type or orientation, at full quality.
        val compressionType =
            if (shouldCompress) {
                CompressionType.StrongCompression
            } else {
                null
            }

        // linkedMapOf keeps insertion order, which sets the encoder preference: JPEG, then PNG,
        // then lossless WebP on API 30 and later.
        val mimetypeMap =
            linkedMapOf(
                Bitmap.CompressFormat.JPEG to ExtensionAndMimetype("jpg", "image/jpeg"),
                Bitmap.CompressFormat.PNG to ExtensionAndMimetype("png", "image/png")
            ).apply {
                if (Build.VERSION.SDK_INT >= 30) {
                    put(Bitmap.CompressFormat.WEBP_LOSSLESS, ExtensionAndMimetype("webp", "image/webp"))
                }
            }

        // Without features the map is empty, so every lookup in the loop below yields null.
        val allowedMimeTypes = fileFeatures?.mimeTypes ?: emptyMap()

        if (shouldCompress) {
            ipcLog(context, Log.DEBUG, tag, "Needs to be compressed: $compressionType")
        }

        // Encoder matching the source MIME type, or the first one
        val defaultEncoder = mimetypeMap.entries.firstOrNull { it.value.mimeType == mimeType } ?: mimetypeMap.entries.first()

        val transcodeOutputMode =
            run {
                for (entry in mimetypeMap.entries) {
                    val mimeSupport =
                        allowedMimeTypes[entry.value.mimeType] ?: allowedMimeTypes["image/*"] ?: allowedMimeTypes["*/*"]

                    // if we have before hand to support the mime type as the output
                    if (mimeSupport != null && mimeSupport.isSupported) {
                        ipcLog(context, Log.DEBUG, tag, "Transcoding file to $entry")

                        // The else branch applies only when no features were given and compression
                        // is wanted, and then JPEG is taken on the first pass.
                        return@run entry
                    } else if (fileFeatures == null && (shouldCompress)) {
                        // if the user tells us to compress but
                        // doesn't give us the supported features
                        // then we blindly transcode to the first encoder
                        ipcLog(context, Log.DEBUG, tag, "Transcoding file to ${mimetypeMap.entries.first()}")

                        return@run mimetypeMap.entries.first()
                    }
                }

                // With no features and no compression, an image that is only rotated or mirrored
                // is re-encoded in its own format. A source type that has no encoder here falls
                // back to JPEG.
                if (fileFeatures == null && hasNonNormalOrientation) {
                    ipcLog(context, Log.DEBUG, tag, "Normalizing EXIF orientation into $defaultEncoder")
                    defaultEncoder
                } else {
                    null
                }
            }

        // A null choice ends the whole function with Failure; the return inside run leaves
        // transcodeAndCompressIfNeeded itself.
        val targetMimeType =
            transcodeOutputMode ?: run {
                ipcLog(context, Log.ERROR, tag, "There's no overlap transcoding format supported by this encoder")
                flow.value = TransformState.Done(TransformResult.Failure)
                return flow.asStateFlow()
            }

        val memoryInfo =
            ActivityManager.MemoryInfo().also { memInfo ->
                val activityManager = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                activityManager.getMemoryInfo(memInfo)
            }

        // lowMemory is the system's flag from ActivityManager, read at this moment.
        if (!memoryInfo.lowMemory) {
            // Sources over 100_000_000 bytes fail outright instead of being decoded.
            if (size > 100_000_000) {
                ipcLog(context, Log.ERROR, tag, "File too big to compress -> fail to attach")
                flow.value = TransformState.Done(TransformResult.Failure)
                return flow
            } else {
                val attachmentsDir = context.getOutgoingAttachmentsDir()
                // Both files are keyed by the file name part of the URI's last path segment. For
                // example, a URI ending in /42 gives 42.original and 42.compressed.
                val segmentName = File(uri.lastPathSegment.toString()).name
                val originalFileAtDisk = File(attachmentsDir, "$segmentName.original")
                val compressedFileAtDisk = File(attachmentsDir, "$segmentName.compressed")

                // The call suspends until transcodeFile has set Done on the flow, so the flow
                // returned next is already complete.
                withContext(Dispatchers.IO) {
                    transcodeFile(
                        context = context,
                        uri = uri,
                        cachedOriginalFile = originalFileAtDisk,
                        flow = flow,
                        fileFeatures = fileFeatures,
                        compressionType = compressionType,
                        outputFile = compressedFileAtDisk,
                        finalFileName = fileName,
                        targetMimeType = targetMimeType
                    )
                }
                return flow.asStateFlow()
            }
        } else {
            ipcLog(context, Log.ERROR, "VideoTransformer", "Low memory, can't compress or transcode")

            // The low-memory notice is run on the main dispatcher before the failure is reported.
            withContext(Dispatchers.Main) {
                LowMemoryToast(context).invoke(this)
            }

            flow.value = TransformState.Done(TransformResult.Failure)
            return flow.asStateFlow()
        }
    }
}
