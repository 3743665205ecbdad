/*
 * Prepares a camera photo capture by creating an empty file named with a timestamp in the given
 * directory and turning it into a content URI through the package's multipicker FileProvider. It
 * then launches the image-capture intent with that URI as the output. The returned URI is where
 * the camera writes the photo, so the caller must keep it to read the result when the launcher
 * reports back.
 */
package app.media.picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import im.vector.lib.multipicker.utils.MediaType
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class CameraCaptureHelper {

    companion object {
        fun createCaptureUri(
            context: Context,
            filesDir: File,
            activityResultLauncher: ActivityResultLauncher<Intent>
        ): Uri {
            // Fixed to IMAGE, so the when below always yields ".jpg".
            val mediaType = MediaType.IMAGE
            val timeStamp = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(LocalDateTime.now())
            // Creates the directory if it is missing, so createTempFile below does not throw; an
            // existing directory is left as it is.
            filesDir.mkdirs()
            val extension = when (mediaType) {
                MediaType.IMAGE -> ".jpg"
                MediaType.VIDEO -> ".mp4"
            }
            // Creates the file on disk; the random part it adds keeps two captures in the same
            // second apart.
            val file = File.createTempFile(timeStamp + "_", extension, filesDir)
            // getUriForFile throws IllegalArgumentException if no provider with this authority
            // covers the file's location.
            val tempFileData = FileProvider.getUriForFile(
                context,
                context.packageName + ".multipicker.fileprovider",
                file
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFileData)
            activityResultLauncher.launch(intent)
            return tempFileData
        }
    }
}
