package app.picker.media

import android.net.Uri

/**
 * An item a picker hands back: its display name, its size in bytes (0 when the provider gives
 * none), its MIME type and its content Uri.
 */
sealed interface MultiPickerItem {
    val displayName: String?
    val size: Long
    val mimeType: String?
    val contentUri: Uri

    /** The size, or null when the provider gave none. */
    val sizeOrNull: Long? get() = size.takeIf { it > 0 }
}

/** A picked image or video: its pixel size and its EXIF orientation. */
sealed interface MultiPickerVisualItem : MultiPickerItem {
    val width: Int
    val height: Int
    val orientation: Int
}

data class MultiPickerImage(
    override val displayName: String?,
    override val size: Long,
    override val mimeType: String?,
    override val contentUri: Uri,
    override val width: Int,
    override val height: Int,
    override val orientation: Int,
) : MultiPickerVisualItem

/** A picked video; [duration] is in milliseconds. */
data class MultiPickerVideo(
    override val displayName: String?,
    override val size: Long,
    override val mimeType: String?,
    override val contentUri: Uri,
    override val width: Int,
    override val height: Int,
    override val orientation: Int,
    val duration: Long,
) : MultiPickerVisualItem

/** A picked audio file; [duration] is in milliseconds. */
data class MultiPickerAudio(
    override val displayName: String?,
    override val size: Long,
    override val mimeType: String?,
    override val contentUri: Uri,
    val duration: Long,
) : MultiPickerItem

data class MultiPickerFile(
    override val displayName: String?,
    override val size: Long,
    override val mimeType: String?,
    override val contentUri: Uri,
) : MultiPickerItem
