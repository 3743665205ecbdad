/*
 * Produces a bitmap of a requested size from any drawable. A BitmapDrawable's own bitmap is
 * returned as is when sizes match and scaled otherwise; any other drawable is drawn onto a new
 * ARGB_8888 canvas. toBitmap uses the intrinsic size and returns null when either dimension is not
 * positive or a BitmapDrawable holds no bitmap.
 */
package app.drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableBitmaps {

    fun drawToBitmapOfSize(drawable: Drawable, width: Int, height: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
            if (width != bitmap.width || height != bitmap.height) {
                return Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
            // The drawable's own bitmap is returned here, so the caller shares it with the
            // drawable.
            return bitmap
        }
        // The bounds are saved so they can be restored after drawing, leaving the drawable's
        // layout unchanged.
        val left = drawable.bounds.left
        val top = drawable.bounds.top
        val right = drawable.bounds.right
        val bottom = drawable.bounds.bottom
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        drawable.setBounds(left, top, right, bottom)

        return bitmap
    }

    fun Drawable.toBitmap(): Bitmap? {
        val width = intrinsicWidth
        val height = intrinsicHeight
        if (width <= 0 || height <= 0) return null
        if (this is BitmapDrawable && bitmap == null) return null
        return drawToBitmapOfSize(this@toBitmap, width, height)
    }
}
