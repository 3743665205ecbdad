/*
 * Keeps only plain files, so directories and other entries are skipped.
 */
package com.fenlavel.chat.booper.core.rageshake

import java.io.File
import java.io.FileFilter

class FileOnlyFilter : FileFilter {
    override fun accept(file: File) = file.isFile
}
