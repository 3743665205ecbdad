/*
 * Holds one location-message search hit: the StaticLocationEntity columns embedded by Room,
 * alongside sender, room, ordering and protocol fields. Equality stays the data-class one over the
 * constructor properties. hashCode and toString are written by hand so that they also account for
 * thumbnailUri and caption, which this type never carries. The hash covers every property that
 * equality compares, so equal tuples still hash equally.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.Embedded

public data class LocationMessageSearchResultTuple(
    @Embedded
    val location: StaticLocationEntity,
    val locationBody: String?,
    val senderId: String,
    val senderName: String,
    val senderAvatar: String?,
    val roomId: String,
    val originalId: String,
    val outgoing: Boolean,
    val roomName: String,
    val timestamp: Long,
    val protocol: String?,
) {
    /**
     * Folds the fields with the usual 31 multiplier in declaration order, and any null optional
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + (locationBody?.hashCode() ?: 0)
        // thumbnailUri and caption are always null and hash as 0
        result = 31 * result
        result = 31 * result
        result = 31 * result + senderId.hashCode()
        result = 31 * result + senderName.hashCode()
        result = 31 * result + (senderAvatar?.hashCode() ?: 0)
        result = 31 * result + roomId.hashCode()
        result = 31 * result + originalId.hashCode()
        result = 31 * result + outgoing.hashCode()
        result = 31 * result + roomName.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (protocol?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property in declaration order, with thumbnailUri and caption inserted as fixed
     * null entries.
     */
    override fun toString(): String {
        return "LocationMessageSearchResultTuple(" +
            "location=$location, " +
            "locationBody=$locationBody, " +
            "thumbnailUri=null, " +
            "caption=null, " +
            "senderId=$senderId, " +
            "senderName=$senderName, " +
            "senderAvatar=$senderAvatar, " +
            "roomId=$roomId, " +
            "originalId=$originalId, " +
            "outgoing=$outgoing, " +
            "roomName=$roomName, " +
            "timestamp=$timestamp, " +
            "protocol=$protocol" +
            ")"
    }
}
