package com.fenlavel.media

import coil3.Extras

/**
 * The extras the app puts on its image requests; a key that is set, whatever its value, switches
 * its behaviour on.
 */
object ImageLoaderExtras {
    /** Skips the file-size and pixel limits of the too-large-image interceptor. */
    val bypassImageTooBigKey: Extras.Key<String?> = Extras.Key(default = null)

    /** Keeps the decoded image at full resolution instead of shrinking it to 2560x2560. */
    val bypassImageResolutionLimitKey: Extras.Key<String?> = Extras.Key(default = null)

    /** Marks a request whose data is a video, so a frame of it is decoded. */
    val isVideoKey: Extras.Key<String?> = Extras.Key(default = null)

    val videoFrame: Extras.Key<String?> = Extras.Key(default = null)

    /** Whether the file at [path] is too large to render at all. */
    suspend fun isImageTooBig(path: String?): Boolean = isImageTooBigToRender(path)
}
