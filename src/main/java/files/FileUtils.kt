package files

import android.net.Uri
import java.io.File

/**
 * The file behind a `file:` URI, as the attachment, avatar and image loader code reads it.
 */
object FileUtils {
    @JvmStatic
    fun fileFromUri(uri: Uri): File = File(requireNotNull(uri.path) { "no path in $uri" })

    @JvmStatic
    fun toFile(uri: Uri): File = fileFromUri(uri)
}
