package streamcopy

import java.io.File
import java.io.InputStream

/** Copies streams into files. */
object StreamCopyUtils {
    /** Writes the whole stream into [target], replacing what it held; a missing stream fails. */
    fun copy(target: File, input: InputStream?) {
        checkNotNull(input) { "No stream to copy into $target" }
        target.outputStream().use { input.copyTo(it) }
    }
}
