package com.fenlavel.chat.booper.attachments

import android.net.Uri
import androidx.core.net.toFile

// Builds debug metadata with the size of the file at localPath, or null if it can't be read.
internal fun debugMetadata(localPath: String): MediaMetadata {
    // runCatching turns any throw from parsing or reading the path into a null size.
    val fileSizeBytes = runCatching {
        Uri.parse(localPath).toFile().length()
    }.getOrNull()


    return MediaMetadata(
        sizeBytes = fileSizeBytes,
    )
}
