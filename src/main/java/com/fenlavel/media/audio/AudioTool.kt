/*
 * Converts an audio file behind a Uri into another format by building FFmpeg arguments for the
 * chosen format and running them synchronously through FFmpegKit on the Default dispatcher. The
 * output path is either the one given or a sibling of the input named after it. When the input's
 * name has whitespace or "%20", a cleaned-up copy is made first and deleted on every exit path.
 * Return code 0 maps to Success, while a non-zero or missing code maps to Failure. Exceptions are
 * logged and rethrown.
 */
package com.fenlavel.media.audio

import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import files.FileUtils.fileFromUri as fromUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import kotlin.io.copyTo
import kotlin.io.resolveSibling

object AudioTool {
    /**
     * Success carries the output file and the requested format. Failure covers a missing or
     * non-zero FFmpeg return code, but not thrown exceptions.
     */
    sealed interface ConversionResult {
        data class Success(val file: File, val format: ConversionFormat) :
            ConversionResult
        data object Failure : ConversionResult
    }

    /**
     * The extension includes its leading dot because it is appended directly to a base name.
     */
    enum class ConversionFormat(
        val mime: String,
        val extension: String,
    ) {
        Mpeg(
            mime = "audio/mpeg",
            extension = ".mp3",
        ),
        CAF(
            mime = "audio/x-caf",
            extension = ".caf"
        ),
        AAC(
            mime = "audio/aac",
            extension = ".aac",
        ),
        MP4(
            mime = "audio/mp4",
            extension = ".m4a",
        ),
        OGG(
            mime = "audio/ogg",
            extension = ".ogg",
        ),
        VIDEO_MP4(
            mime = "video/mp4",
            extension = ".mp4",
        ),
    }

    suspend fun convertAudio(
        audioUri: Uri,
        format: ConversionFormat,
        outputFile: File?,
    ): ConversionResult {
        val input = fromUri(audioUri)
        // With no output file given, whitespace and then "%20" are stripped from the base name and
        // the extension is added, so "My Song%20.wav" with Mpeg becomes "MySong.mp3" in the same
        // directory.
        val output = outputFile ?: fromUri(audioUri).let { file ->
            file.resolveSibling(
                relative = file.nameWithoutExtension
                    .replace(regex = "\\s+".toRegex(), replacement = "")
                    .replace(oldValue = "%20", newValue = "")
                    .plus(format.extension)
            ).let { fromUri(Uri.fromFile(it)) }
        }

        Timber.tag("AudioTool").d("Converting $audioUri to $output")

        // This cleans the name the same way but keeps the original extension, so "a b.wav" becomes
        // "ab.wav". A name that is already clean yields a file equal to input, and no copy is
        // made.
        val tempInput = File(
            input.resolveSibling(
                input.name
                    .replace(regex = "\\s+".toRegex(), replacement = "")
                    .replace(oldValue = "%20", newValue = "")
            ).path
        )
        // Kotlin's copyTo does not overwrite by default, so an existing file at the cleaned name
        // makes it throw.
        if (input != tempInput) {
            // FFmpeg gets a copy of the input whose name has no whitespace or "%20"
            input.copyTo(tempInput)
        }

        try {
            val session = withContext(Dispatchers.Default) {
                val inputPath = tempInput.absolutePath
                val outputPath = output.absolutePath
                // "-y" lets FFmpeg overwrite an existing output file.
                val arguments = when (format) {
                    ConversionFormat.AAC -> arrayOf(
                        "-y",
                        "-i",
                        inputPath,
                        "-c:a",
                        "aac",
                        outputPath
                    )

                    // These are the same arguments as AAC, and FFmpeg picks the container from the
                    // output extension (".m4a" versus ".aac").
                    ConversionFormat.MP4 -> arrayOf(
                        "-y",
                        "-i",
                        inputPath,
                        "-c:a",
                        "aac",
                        outputPath
                    )

                    ConversionFormat.CAF -> arrayOf(
                        "-y",
                        "-i",
                        inputPath,
                        "-c:a",
                        "libopus",
                        outputPath,
                    )

                    // "-f ogg" forces the Ogg container instead of relying on the extension.
                    ConversionFormat.OGG -> arrayOf(
                        "-y",
                        "-i",
                        inputPath,
                        "-c:a",
                        "libopus",
                        "-f",
                        "ogg",
                        outputPath
                    )

                    // No codec is given, so FFmpeg uses its default encoder for the ".mp3" output.
                    ConversionFormat.Mpeg -> arrayOf(
                        "-y",
                        "-i",
                        inputPath,
                        outputPath,
                    )

                    // An endless black 854x480, 30 fps lavfi source is the first input, and
                    // "-shortest" stops at the audio's end. "+faststart" moves the index to the
                    // front of the file.
                    ConversionFormat.VIDEO_MP4 -> arrayOf(
                        "-f",
                        "lavfi",
                        "-i",
                        "color=black:s=854x480:r=30",
                        "-i",
                        inputPath,
                        "-b:a",
                        "256k",
                        "-ar",
                        "48000",
                        "-movflags",
                        "+faststart",
                        "-shortest",
                        "-c:v",
                        "h264_mediacodec",
                        "-c:a",
                        "aac",
                        "-tag:v",
                        "avc1",
                        outputPath,
                    )
                }
                val session = FFmpegSession.create(arguments)
                FFmpegKitConfig.ffmpegExecute(session)
                session
            }
            Timber.tag("AudioTool").i(session.f())
            // A null return code falls through to Failure.
            if (session.returnCode?.value == 0) {
                Timber.tag("AudioTool").d("Successful conversion - output: $output")
                return ConversionResult.Success(
                    file = output,
                    format = format,
                )
            } else {
                Timber.tag("AudioTool").d("Conversion failed for $audioUri to format $format")
                return ConversionResult.Failure
            }
        } catch (e: Exception) {
            Timber.tag("AudioTool").e("Exception during conversion for $audioUri to format $format: $e")
            throw e
        } finally {
            // Only the temporary copy is removed. A partial output file is left in place.
            if (input != tempInput) {
                tempInput.delete()
            }
        }
    }
}
