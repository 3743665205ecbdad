/*
 * Holds one link preview's text fields along with its originalId and roomId, and gives the class
 * value equality: two instances are equal only when all five properties match, and hashCode
 * combines the same five so equal instances hash alike.
 */
package com.fenlavel.database.persistent.messages

class LinkPreviewFtsEntity(
    val originalId: String,
    val roomId: String,
    val url: String,
    val title: String?,
    val description: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a
        // LinkPreviewFtsEntity even when every field matches.
        if (other == null || this::class != other::class) return false

        other as LinkPreviewFtsEntity

        if (originalId != other.originalId) return false
        if (roomId != other.roomId) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = originalId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + url.hashCode()
        // A null title adds 0 to the hash, so two null titles hash alike and also compare equal.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkPreviewFTS(originalId=$originalId, roomId=$roomId, url=$url, title=$title, description=$description)"
    }
}
