/*
 * Enumerates the media kinds a reference can point to, including thumbnails.
 */
package com.fenlavel.database.persistent.matrix.media

enum class MediaReferenceType {
    IMAGE,
    STICKER,
    VIDEO,
    AUDIO,
    FILE,
    THUMBNAIL
}
