/*
 * Describes a stored media file by path, MIME type and optional size, dimensions and blurHash,
 * with value equality over all six properties; hashCode folds in the same six, so equal instances
 * hash alike.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_common.r_2

/**
 * width and height have no default, so callers must pass them, though null is accepted for either.
 */
class MediaInfo(
    val path: String,
    val mimeType: String,
    val size: Long? = null,
    val width: Int?,
    val height: Int?,
    val blurHash: String? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The `is` check lets a subclass instance compare equal when its fields match.
        if (other !is MediaInfo) return false
        if (path != other.path) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (blurHash != other.blurHash) return false
        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (blurHash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The path is passed through r_2.w before printing rather than shown raw, and blurHash is
        // left out of the text.
        return "ThumbnailEntity{path=${r_2.w(path)} mimeType=$mimeType size=$size width=$width height=$height}"
    }
}
