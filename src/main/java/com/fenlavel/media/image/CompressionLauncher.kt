/*
 * Copies an image from a content URI into a working file, decodes it at a reduced size, scales and
 * rotates it to fit a size limit, and writes it to the output file as a JPEG. The single entry
 * point launches a coroutine in the caller's scope and returns its Job. Progress is never
 * reported. Each path that finishes writes one Ready value to the shared state flow, holding
 * either the output URI or FAILED. The work after the copy runs under a switched dispatcher, and
 * the working file is deleted only after a successful write.
 */
package com.fenlavel.media.image


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import compression.CompressionResult
import compression.CompressionState
import compression.CompressionType
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import util.Streams

/**
 * imageCompressionType supplies the size limit through maxDimension, while compressionType is only
 * passed through into the result.
 */
class CompressionLauncher(private val source: Uri, private val context: Context,
                          private val inputFile: File,
                          private val state: MutableStateFlow<CompressionState>,
                          private val imageCompressionType: ImageSize,
                          private val output: File,
                          private val compressionType: CompressionType) {

    /**
     * Returns the launched Job at once; the outcome is published only through state.
     */
    operator fun invoke(scope: CoroutineScope) : Job{

        return scope.launch {
            Timber.tag("ImageCompressor").a("AWaiting compression result")

            val file = source
            var inputStream: InputStream? = null

            // A missing source is only logged here; inputStream stays null and the copy step below
            // decides what happens next.
            try {
                inputStream = context.contentResolver.openInputStream(file)
            } catch (fe: FileNotFoundException) {
                Timber.tag("ImageCompressor").c("File not found: $file")
            }

            // Later steps read inputFile by path, so the content is copied there first; any
            // exception during the copy sets FAILED and ends the job.
            try {
                inputStream.use { Streams.copy(inputFile, it) }
            } catch (e: Exception) {
                Timber.c("Couldn't copy file to compress")
                state.value = CompressionState.Ready(CompressionResult.FailureReason.FAILED)
                return@launch
            }

            withContext(Dispatchers.c) {
                // Rotation in degrees read from inputFile; any error while reading it is logged
                // and treated as 0, which leaves the image unrotated.
                val rotation = try {
                    val exif = l1.a_2(inputFile)
                    exif.m()
                } catch (e: Throwable) {
                    Timber.tag("ImageCompressor")
                        .f("Failed to extract rotation via EXIF: $e")
                    0
                }

                // The first pass decodes bounds only, which fills outWidth/outHeight without
                // allocating pixels; a value of -1 means the file could not be decoded.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                var inSampleSize = 1
                BitmapFactory.decodeFile(inputFile.absolutePath, options)

                val originalWidth = options.outWidth
                val originalHeight = options.outHeight

                var shouldRotate = false
                // Continues only when both dimensions decoded; otherwise the else branch reports
                // FAILED.
                if (originalWidth != -1 && originalHeight != -1) {
                    Timber.tag("ImageCompressor")
                        .a("Decoded attachment width/height as ${originalWidth}x$originalHeight (rot=$rotation) via BitmapFactory")

                    shouldRotate = rotation > 0
                    var newWidth = options.outWidth
                    var newHeight = options.outHeight
                    val scale: Float
                    // Shrinks the longer side to maxDimension and keeps the aspect ratio:
                    // 4000x3000 with max 1600 gives 1600x1200. Images within the limit keep
                    // their size.
                    if (originalWidth >= originalHeight && originalWidth > imageCompressionType.maxDimension()) {

                        newWidth = imageCompressionType.maxDimension()
                        scale = newWidth.toFloat() / originalWidth
                        newHeight = Math.round(originalHeight * scale)
                    } else if (originalHeight > originalWidth && originalHeight > imageCompressionType.maxDimension()) {
                        newHeight = imageCompressionType.maxDimension()
                        scale = newHeight.toFloat() / originalHeight
                        newWidth = Math.round(originalWidth * scale)
                    }

                    Timber.tag("ImageCompressor")
                        .a("New width/height as ${newWidth}x$newHeight")

                    // Picks the largest power-of-two sample that keeps the decoded image above the
                    // target on both sides and leaves the exact shrink to the matrix. For
                    // 4000x3000 to 1600x1200, the sample grows from 1 to 2 because 1500 > 1200 and
                    // 2000 > 1600. It then stops because 750 is not above 1200, so inSampleSize is
                    // 2.
                    if (options.outHeight > newHeight || options.outWidth > newWidth) {
                        while (options.outHeight / 2 / inSampleSize > newHeight && options.outWidth / 2 / inSampleSize > newWidth) {
                            inSampleSize *= 2
                        }
                    }
                    Timber.tag("ImageCompressor").a("inSampleSize: $inSampleSize")

                    try {
                        // The second pass decodes real pixels at the chosen sample size;
                        // afterwards outWidth/outHeight hold the sampled size, about 2000x1500 in
                        // the example.
                        options.inJustDecodeBounds = false
                        options.inSampleSize = inSampleSize
                        val scaledBitmap = BitmapFactory.decodeFile(inputFile.absolutePath, options)

                        // A null bitmap means the decode failed; return@withContext skips the
                        // write, and since withContext is the job's last step, the job ends with
                        // FAILED.
                        if (scaledBitmap == null) {
                            Timber.tag("ImageCompressor").c("Bitmap is null")
                            state.value =
                                CompressionState.Ready(CompressionResult.FailureReason.FAILED)
                            return@withContext
                        }

                        val scaleMatrix = Matrix()
                        // only do this if there's a disparity between what we actually decoded vs our desired size...
                        if (options.outWidth != newWidth || options.outHeight != newHeight) {
                            scaleMatrix.setScale(
                                newWidth.toFloat() / options.outWidth,
                                newHeight.toFloat() / options.outHeight
                            )
                        }

                        // The rotation is appended after the scale, so scaling happens in the
                        // unrotated frame; a 90 degree turn swaps the output's width and height.
                        if (shouldRotate) {
                            scaleMatrix.postRotate(rotation.toFloat())
                        }

                        // Applies the matrix to the whole decoded bitmap with filtering on, which
                        // gives the final scaled and rotated image.
                        val scaledRotatedBitmap = Bitmap.createBitmap(
                            scaledBitmap, 0, 0,
                            options.outWidth, options.outHeight,
                            scaleMatrix, true
                        )

                        // Writes a JPEG at quality 75, replacing whatever output held; use closes
                        // the stream even if compress throws.
                        FileOutputStream(output).use { outputStream ->

                        scaledRotatedBitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            75,
                            outputStream
                        )
                        }
                        // The working copy is removed only once the JPEG has been written.
                        inputFile.delete()

                        Timber.tag("ImageCompressor")
                            .a("Done compressing image: $newWidth x $newHeight ${Uri.fromFile(output)}")
                        // Publishes output as a file URI together with the caller's compression
                        // type.
                        state.value =
                            CompressionState.Ready(
                                CompressionResult.Compressed(
                                    Uri.fromFile(output),
                                    compressionType
                                )
                            )
                    } catch (bitmapTooBig: Throwable) {
                        // Any Throwable from decoding, transforming or writing, such as running
                        // out of memory on a large bitmap, is reported as FAILED.
                        Timber.tag("ImageCompressor")
                            .k("Error compressing image: ${bitmapTooBig.message}")
                        state.value =
                            CompressionState.Ready(CompressionResult.FailureReason.FAILED)
                    }
                } else {
                    // Bounds could not be read, so nothing is decoded and the result is FAILED.
                    Timber.tag("ImageCompressor")
                        .c("Failed to check bitmap dimensions to compress")
                    state.value = CompressionState.Ready(CompressionResult.FailureReason.FAILED)
                }
            }
        }
    }
}
