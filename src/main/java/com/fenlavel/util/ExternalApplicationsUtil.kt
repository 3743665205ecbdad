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
    // Drops MIME parameters and whitespace, so "image/jpeg; q=1" becomes "image/jpeg". A blank
    // type becomes null.
    val mimeType = mediaMimeType?.substringBefore(';')?.trim()?.takeIf { it.isNotEmpty() }

    // The MediaStore path needs Android 10+ (VOLUME_EXTERNAL_PRIMARY, Downloads). Any other type,
    // or an older device, uses the legacy save.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (MediaTypes.isImage(mimeType) || MediaTypes.isVideo(mimeType) || MediaTypes.isAudio(mimeType) || MediaTypeRegistry.pdfMimeTypes.contains(mimeType))) {
        Logger2.tag("saveFile")
        Logger2.debug("Using media store location")
        val dateTime = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.getDefault()).format(LocalDateTime.now())

        // Only the last dot splits the name: "a.tar.gz" becomes "a.tar_<yyyyMMddHHmmss>.gz". A
        // title with no dot gets no extension.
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

        // PDFs have no media collection of their own, so they fall through to Downloads.
        val collection = when {
            mimeType != null && MediaTypes.isImage(mimeType) -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            mimeType != null && MediaTypes.isVideo(mimeType) -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            mimeType != null && MediaTypes.isAudio(mimeType) -> MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
        }

        val uri = context.contentResolver.insert(collection, contentValues)

        if (uri != null) {
            val source = inputStream.asSource().buffered()
            val outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                val sink = outputStream.asSink().buffered()
                // The nested use calls close the sink first, then the source, and both close even
                // if the transfer throws.
                source.use {  // Ensure input stream is closed after being processed
                    sink.use { it.transferFrom(source) }  // Ensure output stream is closed after being processed
                }
            }
            // Toasts and notifications run on Main because this function's body runs on IO.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, context.getString(R.string.toast_download_complete), Toast.LENGTH_SHORT).show()
                val notificationManager = NotificationManagerCompat.from(context)
                    // Without notification permission, only the toast is shown.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        val notification = NotificationCompat.Builder(context.applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
                            setContentTitle(context.getString(R.string.toast_download_complete))
                            setContentText(filename)

                            // FLAG_CANCEL_CURRENT replaces the earlier intent with request code 0,
                            // so a tap opens the newest file.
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
                        // A fixed id means each save replaces the previous notification.
                        val notifId = 100_000_000 + 7
                        notificationManager.notify(notifId, notification.build())
                    }
            }
            uri // Return the URI of the saved file
        } else {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, context.getString(R.string.toast_failed_to_save_media), Toast.LENGTH_LONG).show()
            }
            // A failed insert throws, while the legacy branch returns null, so callers must handle
            // both outcomes.
            throw IllegalStateException("Could not save media file")
        }
    } else {
        Logger2.tag("saveFile")
        Logger2.debug("Using legacy approach")
        val file = saveMediaLegacy(context, mimeType, title, inputStream)
        // Return the URI of the saved file if it was successful, otherwise null
        file?.let { Uri.fromFile(it) }
    }
}
