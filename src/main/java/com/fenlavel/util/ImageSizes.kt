/*
 * Holds fixed pixel sizes: 512x384 medium, 1024x768 large, 96x96 thumbnail.
 */
package com.fenlavel.util

import android.util.Size

object ImageSizes {
    val MEDIUM_SIZE = Size(512, 384)
    val LARGE_SIZE = Size(1024, 768)
    val THUMBNAIL_SIZE = Size(96, 96)
}
