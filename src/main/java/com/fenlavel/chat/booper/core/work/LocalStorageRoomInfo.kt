/*
 * Holds the room details attached to a LocalStorageInfo. Its canBeDeleted reads roomId and
 * roomType, and treats a null roomInfo as no known room. Equality and hashing cover all seven
 * properties.
 */
package com.fenlavel.chat.booper.core.work

import collections.ImmutableList2
import com.fenlavel.database.persistent.matrix.rooms.Hero

class LocalStorageRoomInfo(
    val roomId: String,
    val title: String?,
    val avatarUrl: String?,
    val bridgeName: String?,
    val roomType: String?,
    val heroes: ImmutableList2<Hero>?,
    val isGroup: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalStorageRoomInfo) return false

        if (roomId != other.roomId) return false
        if (title != other.title) return false
        if (avatarUrl != other.avatarUrl) return false
        if (isGroup != other.isGroup) return false
        // heroes uses ImmutableList2's own equals, so list equality follows that type's
        // definition.
        if (heroes != other.heroes) return false
        if (bridgeName != other.bridgeName) return false
        if (roomType != other.roomType) return false

        return true
    }

    /**
     * Folds the same seven properties as equals with factor 31, hashing null as 0, so equal
     * instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + isGroup.hashCode()
        result = 31 * result + (heroes?.hashCode() ?: 0)
        result = 31 * result + (bridgeName?.hashCode() ?: 0)
        result = 31 * result + (roomType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalStorageRoomInfo(" +
            "roomId=$roomId, title=$title, avatarUrl=$avatarUrl, " +
            "isGroup=$isGroup, heroes=$heroes, bridgeName=$bridgeName, " +
            "roomType=$roomType)"
    }
}
