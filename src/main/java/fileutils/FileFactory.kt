package fileutils

import java.io.File

object FileFactory {
    /** The file [name] (with [extension] after a dot when given) in [directory]; the directory is made when missing. */
    fun create(directory: File, name: String, extension: String?): File {
        directory.mkdirs()
        return File(directory, if (extension == null) name else "$name.$extension")
    }
}
