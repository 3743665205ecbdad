package com.fenlavel.util

import android.app.DownloadManager
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import mediatype.isAudio
import mediatype.isImage
import mediatype.isVideo

internal fun writeStreamToFile(
    inputStream: InputStream,
    directory: File,
    outputFilename: String,
): File? {
    // Slashes and backslashes become "_" so the name cannot point into a subdirectory or outside
    // the directory.
    val outName = outputFilename.replace(Regex("[/\\\\]"), "_")
    var file = File(directory, outName)
    if (file.exists()) {
        // The first dot splits the name, so "a.tar.gz" becomes "a(1).tar.gz". A leading dot (pos
        // 0) counts as no extension, so ".nomedia" becomes ".nomedia(1)".
        val pos = outName.indexOf(".")
        val name: String
        val ext: String
        if (pos > 0) {
            name = outName.substring(0, pos)
            ext = outName.substring(pos)
        } else {
            name = outName
            ext = ""
        }
        var count = 1
        // Counts up until a free name turns up: "photo.jpg", then "photo(1).jpg", then
        // "photo(2).jpg".
        while (file.exists()) {
            file = File(directory, "$name($count)$ext")
            count++
        }
    }

    var os: FileOutputStream? = null
    try {
        file.createNewFile()
        os = FileOutputStream(file)
        val buffer = ByteArray(10240)
        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) break
            os.write(buffer, 0, read)
        }
    } catch (e: Throwable) {
        Logger.tag("saveFileIntoLegacy").error(e, "Failed to write file")
        return null
    } finally {
        // The input stream is closed on every path, so callers must not reuse it.
        try {
            inputStream.close()
        } catch (_: Throwable) {
        }
        try {
            os?.close()
        } catch (_: Throwable) {
        }
    }
    return file
}

suspend fun Context.saveMedia(
    stream: InputStream,
    mimeType: String?,
    fileName: String,
) {
    // The timestamp is taken on the caller's thread, before switching to IO.
    val createdAt = System.currentTimeMillis()

    return withContext(Dispatchers.IO) {
        saveMediaContent(fileName, mimeType, this@saveMedia, stream, createdAt)
    }
}

@Suppress("DEPRECATION")
suspend fun Context.saveMediaLegacy(
    mimeType: String?,
    fileName: String,
    stream: InputStream,
): File? {
    // The user is notified on Main before the exception is thrown.
    if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
        withContext(Dispatchers.Main) {
            notifyStorageNotMounted()
        }
        throw IllegalStateException("Could not save media file")
    }

    // A null or unrecognised MIME type falls back to Downloads.
    val saveFolder =
        when {
            mimeType?.isImage == true -> Environment.DIRECTORY_PICTURES
            mimeType?.isVideo == true -> Environment.DIRECTORY_MOVIES
            mimeType?.isAudio == true -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DOWNLOADS
        }

    val dir = File(Environment.getExternalStoragePublicDirectory(saveFolder), "Beeper")
    val newFile =
        try {
            dir.mkdirs()
            if (!dir.isDirectory) {
                withContext(Dispatchers.Main) {
                    notifyDownloadDirectoryInvalid()
                }
                throw IllegalStateException("Could not save media file: download destination does not exist or is not a directory")
            }
            // An extension is added only when the name has none. For example, "report" with
            // "application/pdf" becomes "report.pdf". An unknown type leaves the name as it is.
            val name =
                if (fileName.substringAfterLast('.', "")
                        .isNotEmpty()
                ) {
                    fileName
                } else {
                    mimeType?.let { ext -> MimeTypeMap.getSingleton().getExtensionFromMimeType(ext) }?.let { "$fileName.$it" } ?: fileName
                }

            val savedFile = writeStreamToFile(stream, dir, name)
            if (savedFile != null) {
                // Registering with DownloadManager and the gallery scan are best-effort. Their
                // failures are only logged, and the file is still returned.
                try {
                    val downloadManager = getSystemService(DownloadManager::class.java)
                    if (downloadManager != null) {
                        val description = fileName
                        // addCompletedDownload needs a MIME type, so a generic one is used.
                        val type = if (mimeType.isNullOrEmpty()) "application/octet-stream" else mimeType
                        downloadManager.addCompletedDownload(savedFile.name, description, true, type, savedFile.absolutePath, savedFile.length(), true)
                    }
                } catch (e: Throwable) {
                    Logger.warn(e, "Failed to add download to download manager")
                }
                try {
                    // The client needs the connection to scan and then disconnect once the scan is done.
                    lateinit var conn: MediaScannerConnection
                    conn = MediaScannerConnection(
                        this,
                        object : MediaScannerConnection.MediaScannerConnectionClient {
                            override fun onMediaScannerConnected() {
                                conn.scanFile(savedFile.path, mimeType)
                            }

                            override fun onScanCompleted(
                                path: String?,
                                uri: Uri?,
                            ) {
                                conn.disconnect()
                            }
                        },
                    ).apply {
                        // connect() runs last, so conn is assigned before any callback can use it.
                        connect()
                    }
                } catch (e: Throwable) {
                    Logger.warn(e, "Failed to add download to gallery")
                }
            }
            savedFile
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                notifyMediaSaveFailed()
            }
            throw e
        }

    withContext(Dispatchers.Main) {
        notifyMediaSaved()
    }
    return newFile
}
