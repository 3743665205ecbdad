/*
 * Saves an incoming media stream into shared device storage and reports the outcome to the user.
 * The top-level saveMedia strips MIME parameters. On Android 10+, for image, video, audio or PDF
 * types, it inserts a MediaStore row under a timestamped name and copies the stream into it, then
 * shows a toast and, with notification permission, a notification that opens the file. Every other
 * case goes to saveMediaLegacy, which picks a public folder by type, writes through
 * writeStreamToFile under a collision-free name, registers the result with DownloadManager and the
 * media scanner, and shows toasts. Stream work runs on Dispatchers.IO, while toasts and
 * notifications switch to Dispatchers.Main.
 */
package com.fenlavel.util

import android.Manifest
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.MediaTypeRegistry
import java.io.InputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.io.asSink
import kotlinx.io.asSource
import kotlinx.io.buffered
import mediatype.MediaTypes
import qs.Logger2
import android.app.DownloadManager
import android.media.MediaScannerConnection
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import logging.Logger
import mediatype.isAudio
import mediatype.isImage
import mediatype.isVideo

/**
 * Saves the media stream to shared storage, through the MediaStore on Android 10+ for supported
 * types and through the legacy file approach otherwise.
 */
suspend fun saveMedia(
    context: Context,
    inputStream: InputStream,
    mediaMimeType: String?,
    title: String,
    currentTimeMillis: Long,
): Uri? = withContext(Dispatchers.IO) {
    // Keeps only the bare type before any ';' parameter, so "image/jpeg; q=1" becomes
    // "image/jpeg"; a blank result becomes null so the checks below treat it as unknown.
    val mimeType = mediaMimeType?.substringBefore(';')?.trim()?.takeIf { it.isNotEmpty() }

    // The MediaStore path needs API 29+ and a type that one of the collections below accepts;
    // anything else, including a null type, falls through to the legacy writer.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (MediaTypes.isImage(mimeType) || MediaTypes.isVideo(mimeType) || MediaTypes.isAudio(mimeType) || MediaTypeRegistry.pdfMimeTypes.contains(mimeType))) {
        Logger2.tag("saveFile")
        Logger2.debug("Using media store location")
        // The suffix comes from the local clock rather than currentTimeMillis and keeps repeated
        // saves of one title apart.
        val dateTime = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.getDefault()).format(LocalDateTime.now())

        // With stamp S, "notes" becomes "notes_S" and "photo.jpg" becomes "photo_S.jpg"; only the
        // last dot splits, so "a.b.c" gives "a.b_S.c".
        val filename = if (!title.contains(".")) {
            "${title}_${dateTime}"
        } else {
            val fileName = title.substringBeforeLast(".", title)
            val extension = title.substringAfterLast(".", title)
            "${fileName}_${dateTime}.$extension"
        }
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, filename)
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis)
            put(MediaStore.Images.Media.DATE_TAKEN, currentTimeMillis)
        }

        // PDFs are the only admitted type left for the else branch, so they land in Downloads.
        val collection = when {
            mimeType != null && MediaTypes.isImage(mimeType) -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            mimeType != null && MediaTypes.isVideo(mimeType) -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            mimeType != null && MediaTypes.isAudio(mimeType) -> MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
        }

        // insert returns null when the provider refuses the row, which leads to the failure toast
        // and exception below.
        val uri = context.contentResolver.insert(collection, contentValues)

        if (uri != null) {
            val source = inputStream.asSource().buffered()
            val outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                val sink = outputStream.asSink().buffered()
                // The nested use blocks close both ends even if the transfer throws; the sink
                // closes first, then the source.
                source.use {  // Ensure input stream is closed after being processed
                    sink.use { it.transferFrom(source) }  // Ensure output stream is closed after being processed
                }
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(context, context.getString(R.string.toast_download_complete), Toast.LENGTH_SHORT).show()
                val notificationManager = NotificationManagerCompat.from(context)
                    // The notification is only posted when POST_NOTIFICATIONS is granted;
                    // otherwise the toast alone reports success.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        val notification = NotificationCompat.Builder(context.applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
                            setContentTitle(context.getString(R.string.toast_download_complete))
                            setContentText(filename)

                            // FLAG_CANCEL_CURRENT replaces any earlier intent with request code 0,
                            // so a tap opens the most recent saved uri.
                            val pendingIntent = PendingIntent.getActivity(
                                context,
                                0,
                                Intent(Intent.ACTION_VIEW, uri),
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                            )

                            setContentIntent(pendingIntent)
                            setSmallIcon(R.drawable.app_icon_small)
                            setPriority(NotificationCompat.PRIORITY_MAX)
                            setAutoCancel(true)
                        }
                        // A fixed id means each new save replaces the previous notification
                        // instead of stacking another one.
                        val notifId = 100_000_000 + 7
                        notificationManager.notify(notifId, notification.build())
                    }
            }
            uri // Return the URI of the saved file
        } else {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, context.getString(R.string.toast_failed_to_save_media), Toast.LENGTH_LONG).show()
            }
            // No row exists at this point, so nothing is cleaned up; the caller receives the
            // exception after the toast.
            throw IllegalStateException("Could not save media file")
        }
    } else {
        Logger2.tag("saveFile")
        Logger2.debug("Using legacy approach")
        val file = context.saveMediaLegacy(mimeType, title, inputStream)
        // Return the URI of the saved file if it was successful, otherwise null
        file?.let { Uri.fromFile(it) }
    }
}

/**
 * Writes the stream under a unique name in directory and returns the file, or null on any failure;
 * the input stream is closed on every path.
 */
internal fun writeStreamToFile(
    inputStream: InputStream,
    directory: File,
    outputFilename: String,
): File? {
    // Replacing both slash kinds keeps the name a single path component inside directory.
    val outName = outputFilename.replace(Regex("[/\\\\]"), "_")
    var file = File(directory, outName)
    if (file.exists()) {
        // The split is at the first dot: "clip.tar.gz" gives "clip(1).tar.gz", while ".nomedia"
        // has pos 0, counts as having no extension, and gives ".nomedia(1)".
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
        // The counter keeps rising until a free name is found, so "a.txt" may become "a(1).txt",
        // then "a(2).txt".
        while (file.exists()) {
            file = File(directory, "$name($count)$ext")
            count++
        }
    }

    var os: FileOutputStream? = null
    try {
        file.createNewFile()
        os = FileOutputStream(file)
        // The copy uses 10 KiB chunks; read returns -1 at end of stream, and only the bytes
        // actually read are written.
        val buffer = ByteArray(10240)
        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) break
            os.write(buffer, 0, read)
        }
    } catch (e: Throwable) {
        // The partial file is deleted so a failed save leaves nothing behind; the finally block
        // still runs before null is returned.
        Logger.tag("saveFileIntoLegacy").error(e, "Failed to write file")
        file.delete()
        return null
    } finally {
        // Errors from close are swallowed so they cannot replace the result already chosen.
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
    // The time is taken before the dispatcher switch; the Uri from saveMedia is discarded, so
    // callers of this wrapper get Unit.
    val createdAt = System.currentTimeMillis()

    return withContext(Dispatchers.IO) {
        saveMedia(this@saveMedia, stream, mimeType, fileName, createdAt)
    }
}

/**
 * Suppresses the deprecation warnings from the public-directory and completed-download calls
 * below.
 */
@Suppress("DEPRECATION")
suspend fun Context.saveMediaLegacy(
    mimeType: String?,
    fileName: String,
    stream: InputStream,
): File? {
    // Without mounted external storage there is nowhere to write, so the user sees a toast and the
    // caller an exception.
    if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
        withContext(Dispatchers.Main) {
            notifyStorageNotMounted()
        }
        throw IllegalStateException("Could not save media file")
    }

    // A null or unrecognised type lands in Downloads.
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
            // The result of mkdirs is ignored; the isDirectory check covers both an existing
            // folder and a newly created one.
            dir.mkdirs()
            if (!dir.isDirectory) {
                withContext(Dispatchers.Main) {
                    notifyDownloadDirectoryInvalid()
                }
                throw IllegalStateException("Could not save media file: download destination does not exist or is not a directory")
            }
            // An extension is added only when the name has none: "voice" with "audio/ogg" becomes
            // "voice.ogg" if MimeTypeMap knows the type, otherwise it stays "voice".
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
                try {
                    // Registering with DownloadManager and the scanner is best effort; failures
                    // are only logged and the saved file is still returned.
                    val downloadManager = getSystemService(DownloadManager::class.java)
                    if (downloadManager != null) {
                        val description = fileName
                        // A missing type is registered as a generic binary stream.
                        val type = if (mimeType.isNullOrEmpty()) "application/octet-stream" else mimeType
                        downloadManager.addCompletedDownload(savedFile.name, description, true, type, savedFile.absolutePath, savedFile.length(), true)
                    }
                } catch (e: Throwable) {
                    Logger.warn(e, "Failed to add download to download manager")
                }
                try {
                    // The client needs the connection to scan and then disconnect once the scan is done.
                    lateinit var conn: MediaScannerConnection
                    // conn is lateinit because the client callbacks must refer to the connection
                    // that is still being built.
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
        // A null from writeStreamToFile yields the failure toast, and null is returned to the
        // caller.
        if (newFile != null) notifyMediaSaved() else notifyMediaSaveFailed()
    }
    return newFile
}

// The legacy save's outcomes, told as toasts.
private fun Context.notifyStorageNotMounted() =
    Toast.makeText(this, getString(R.string.toast_storage_not_mounted), Toast.LENGTH_LONG).show()

private fun Context.notifyDownloadDirectoryInvalid() =
    Toast.makeText(this, getString(R.string.toast_download_directory_invalid), Toast.LENGTH_LONG).show()

private fun Context.notifyMediaSaveFailed() =
    Toast.makeText(this, getString(R.string.toast_failed_to_save_media), Toast.LENGTH_LONG).show()

private fun Context.notifyMediaSaved() =
    Toast.makeText(this, getString(R.string.toast_download_complete), Toast.LENGTH_SHORT).show()
