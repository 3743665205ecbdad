/*
 * Reports whether a string URI with the file: scheme names a file that exists, running each
 * filesystem query on the IO dispatcher and logging the outcome. Any throwable from parsing or
 * checking is logged and becomes false.
 */
package com.fenlavel.util

import android.net.Uri
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun isUriLoadedLocalFile(uri: String?): Boolean =
    try {
        // Null or non-file strings, such as content: URIs, return false without touching the
        // filesystem.
        val canExist = uri != null && uri.startsWith("file:")

        if (canExist) {
            val file = FileUtils.fileFromUri(Uri.parse(uri))

            if (!withContext(Dispatchers.IO) { file.exists() }) {
                Logger.tag("FileUtils").warn("FILE NOT FOUND: $uri (parent exists=${withContext(Dispatchers.IO) { file.parentFile?.exists() }})")
                false
            } else {
                // Readability and size are only logged, so an existing file returns true even when
                // canRead is false.
                val canRead = withContext(Dispatchers.IO) { file.canRead() }
                val size = withContext(Dispatchers.IO) { file.length() }
                Logger.tag("FileUtils").info("File exists: $uri (canRead=$canRead, size=$size)")
                true
            }
        } else {
            false
        }
    } catch (e: Throwable) {
        Logger.tag("FileUtils").error(e, "FILE VALIDATION ERROR: Cannot parse or access file: $uri")
        false
    }
