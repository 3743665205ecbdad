package mediareader

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import app.picker.media.MultiPickerImage
import app.picker.media.MultiPickerVideo

/**
 * Reads a picked image or video from its content Uri, as the attachment picker hands them on: the
 * provider's display name and size, the resolver's MIME type, the pixel size and the orientation.
 * Null when the provider has no row for the Uri.
 */
object MediaReader {

    fun readImage(context: Context, uri: Uri): MultiPickerImage? {
        val (name, size) = nameAndSize(context, uri) ?: return null
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } }
        // An unreadable EXIF block leaves the orientation undefined (0).
        val orientation = runCatching {
            resolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            }
        }.getOrNull() ?: ExifInterface.ORIENTATION_UNDEFINED
        return MultiPickerImage(name, size, resolver.getType(uri), uri, bounds.outWidth, bounds.outHeight, orientation)
    }

    fun readVideo(context: Context, uri: Uri): MultiPickerVideo? {
        val (name, size) = nameAndSize(context, uri) ?: return null
        var width = 0
        var height = 0
        var orientation = 0
        var duration = 0L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            // Unreadable metadata keeps the zero values; the video is still handed on.
        } finally {
            retriever.release()
        }
        return MultiPickerVideo(name, size, context.contentResolver.getType(uri), uri, width, height, orientation, duration)
    }

    /** The display name and size (0 when null) of the provider's first row for [uri]. */
    private fun nameAndSize(context: Context, uri: Uri): Pair<String?, Long>? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val name = if (cursor.isNull(0)) null else cursor.getString(0)
            val size = if (cursor.isNull(1)) 0L else cursor.getLong(1)
            name to size
        }
}
