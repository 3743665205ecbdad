/*
 * Decodes an image through a ContentResolver and returns a copy rotated and mirrored to match its
 * EXIF orientation tag. The bitmap is decoded first, and the stream is then opened a second time
 * only to read the tag. That second read happens only for content and file URIs, and a failed read
 * counts as undefined orientation, which applies no transform. The orientation picks a rotation
 * and flips, which are built into a Matrix and applied with Bitmap.createBitmap.
 */
package com.fenlavel.media.sticker

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import timber.log.Timber

@Throws(IOException::class)
fun readOrientedBitmap(
    resolver: ContentResolver,
    imageUri: Uri,
): Bitmap? {
    // A null decode ends the call early; IOException from decoding is not caught and reaches the
    // caller.
    val decodedBitmap = MediaStore.Images.Media.getBitmap(resolver, imageUri) ?: return null
    val orientation =
        if (imageUri.scheme == ContentResolver.SCHEME_CONTENT || imageUri.scheme == ContentResolver.SCHEME_FILE) {
            try {
                // A null stream from openInputStream falls through to ORIENTATION_UNDEFINED, and
                // use closes the stream once the tag is read.
                resolver.openInputStream(imageUri)?.use {
                    ExifInterface(it)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } ?: ExifInterface.ORIENTATION_UNDEFINED
            } catch (ioException: IOException) {
                // Timber.tag sets the tag for the next log call only, so it must come right before
                // Timber.e.
                Timber.tag("BitmapUtils")
                Timber.e(ioException, "failed to open file to read rotation meta data: %s", imageUri)
                ExifInterface.ORIENTATION_UNDEFINED
            }
        } else {
            ExifInterface.ORIENTATION_UNDEFINED
        }

    // Map the EXIF orientation to a rotation and mirroring
    val rotation: Int
    // These are assigned exactly once in every branch below, which Kotlin requires before they are
    // read.
    val flipX: Boolean
    val flipY: Boolean
    when (orientation) {
        2 -> {
            rotation = 0
            flipX = true
            flipY = false
        }

        3 -> {
            rotation = 180
            flipX = false
            flipY = false
        }

        4 -> {
            rotation = 0
            flipX = false
            flipY = true
        }

        5 -> {
            rotation = 90
            flipX = true
            flipY = false
        }

        6 -> {
            rotation = 90
            flipX = false
            flipY = false
        }

        // Example: orientation 7 gives -90 degrees plus a horizontal flip, while 8 gives -90
        // degrees with no flip.
        7 -> {
            rotation = -90
            flipX = true
            flipY = false
        }

        8 -> {
            rotation = -90
            flipX = false
            flipY = false
        }

        else -> {
            rotation = 0
            flipX = false
            flipY = false
        }
    }

    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())
    // Because postScale comes after postRotate, the flip is applied to the already rotated image.
    matrix.postScale(if (flipX) -1f else 1f, if (flipY) -1f else 1f)
    val rotatedBitmap =
        Bitmap.createBitmap(
            decodedBitmap,
            0,
            0,
            decodedBitmap.width,
            decodedBitmap.height,
            matrix,
            true,
        )

    // createBitmap can hand back the source itself when no transform is needed, so recycling it
    // then would leave the returned bitmap unusable.
    if (rotatedBitmap != decodedBitmap) {
        decodedBitmap.recycle()
    }

    return rotatedBitmap
}
