/*
 * Two fixed compression levels, each giving a longest-side pixel limit and a bitrate: HD uses 960
 * and 2500000, and Strong uses 848 and 1000000.
 */
package com.fenlavel.media.video

sealed interface VideoCompression {
    val maxDimension: Int
    val bitrate: Int

    data object HDVideoCompression : VideoCompression {
        override val maxDimension: Int get() = 960
        override val bitrate: Int get() = 2500000
    }

    data object StrongVideoCompression : VideoCompression {
        override val maxDimension: Int get() = 848
        override val bitrate: Int get() = 1000000
    }
}
