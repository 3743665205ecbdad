/*
 * Looks up Matrix power levels in an in-memory list of RoomPowerLevels rows, matched by permission
 * and category. Event thresholds fall back to state_default and then 50. A user's level is
 * infinite for a room creator; otherwise it is the user's row, then users_default, then 0. The
 * object exposes the same extension functions with the list passed as an argument.
 */
package com.fenlavel.database.persistent.matrix.rooms

fun List<RoomPowerLevels>.findPowerLevel(permission: String, permissionCategory: String?): Long? {
    // Takes the first matching row in list order; row categories are non-null Strings, so a null
    // category never matches.
    return firstOrNull {
        it.permission == permission && it.permissionCategory == permissionCategory
    }?.powerLevel
}

fun List<RoomPowerLevels>.getEventPowerLevel(
    eventType: String
): Long {
    // Example: with no events row for m.room.name and state_default at 100, this yields 100; with
    // neither row present, it yields 50.
    return findPowerLevel(eventType, "events")
        // Fallback to the default state power level
        ?: findPowerLevel("state_default", "")
        // Fallback to the fallback state power level
        ?: 50
}

internal fun List<RoomPowerLevels>.resolveUserPowerLevel(
    room: BeeperRoomEntity?,
    userId: String

): PowerLevelThreshold {
    // A creator returns InfinitePowerLevel before any list lookup; a null room skips this check
    // entirely.
    if(room != null && isCreatorInRoom(room.roomVersion, userId, room.roomCreatorIds)) return PowerLevelThreshold.InfinitePowerLevel
    return (findPowerLevel(userId, "users")
        ?.let { PowerLevelThreshold.FinitePowerLevel(it) }
        ?: findPowerLevel("users_default", "")
        ?.let { PowerLevelThreshold.FinitePowerLevel(it) })
        ?: PowerLevelThreshold.FinitePowerLevel(0)
}

fun isCreatorInRoom(roomVersion: String?, userId: String, memberIds: List<String>?): Boolean {
    if(roomVersion == null) return false
    val newRules = roomVersion == RoomVersions.V12.value
    // True for every version string outside V1 to V11 and VERY_OLD, so unknown versions are
    // handled like V12.
    val oldRules = roomVersion != RoomVersions.V11.value &&
        roomVersion != RoomVersions.V10.value &&
        roomVersion != RoomVersions.V9.value &&
        roomVersion != RoomVersions.V8.value &&
        roomVersion != RoomVersions.V7.value &&
        roomVersion != RoomVersions.V6.value &&
        roomVersion != RoomVersions.V5.value &&
        roomVersion != RoomVersions.V4.value &&
        roomVersion != RoomVersions.V3.value &&
        roomVersion != RoomVersions.V2.value &&
        roomVersion != RoomVersions.V1.value &&
        roomVersion != RoomVersions.VERY_OLD.value
    if(newRules || oldRules) {
        if(memberIds != null && memberIds.contains(userId)) {
            return true
        }
    }

    return false
}

/** The power level lookups under the names their callers use. */
object PowerLevelUtils {
    internal fun resolveUserPowerLevel(powerLevels: List<RoomPowerLevels>, room: BeeperRoomEntity?, userId: String): PowerLevelThreshold =
        powerLevels.resolveUserPowerLevel(room, userId)

    fun getEventPowerLevel(eventType: String, powerLevels: List<RoomPowerLevels>): Long = powerLevels.getEventPowerLevel(eventType)
}
