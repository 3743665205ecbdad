/*
 * Holds the stored fields of a link preview, all of them nullable, and overrides toString to build
 * a braced listing of every field.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_common.r_2

data class LinkPreviewEntity(
    val matchedUrl: String?,
    val url: String?,
    val title: String?,
    val description: String?,
    val width: Int?,
    val height: Int?,
    val localThumbnailPath: String?,
    val localFaviconPath: String?,
    val brandColor: Int?,
    val type: String?,
) {
    override fun toString(): String {
        // Every String field except type goes through r_2.w before it is printed, while the Int
        // fields and type are written as they are.
        val matchedUrl1 = r_2.w(matchedUrl)
        val url1 = r_2.w(url)
        val title1 = r_2.w(title)
        val description1 = r_2.w(description)
        val localThumbnailPath1 = r_2.w(localThumbnailPath)
        val localFaviconPath1 = r_2.w(localFaviconPath)
        // Fields are separated by single spaces, with no commas, and a null Int field prints as
        // null.
        return "LinkPreviewEntity{" +
            "matchedUrl: $matchedUrl1" +
            " url: $url1" +
            " title: $title1" +
            " description: $description1" +
            " width: $width" +
            " height: $height" +
            " localThumbnailPath: $localThumbnailPath1" +
            " localFaviconPath: $localFaviconPath1" +
            " brandColor: $brandColor" +
            " type: $type" +
            "}"
    }
}
