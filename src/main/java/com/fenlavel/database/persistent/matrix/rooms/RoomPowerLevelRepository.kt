/*
 * Answers room permission questions by querying the DAO on each call, with no caching. Each check
 * first resolves the user's level, which is InfinitePowerLevel for a creator under
 * isCreatorInRoom. It then fetches the required level, using a default when no row exists, and
 * compares the two with isWithin.
 */
package com.fenlavel.database.persistent.matrix.rooms

class RoomPowerLevelRepository(
    private val dao: PowerLevelsDao
) {

    suspend fun canUserChangeRoomAvatar(room: BeeperRoomEntity, userId: String): Boolean {
        val powerLevel = getUserPowerLevel(room, userId)
        // When there is no m.room.avatar events row, run returns from the whole function, using
        // state_default or else 50 as the threshold.
        val powerLevelThresholdRequired = dao.findPowerCategory(room.roomId, "m.room.avatar", "events") ?: run {
            val statePowerLevel = dao.findPowerCategory(room.roomId, "state_default", "") ?: 50
            return powerLevel.isWithin(statePowerLevel)
        }
        return powerLevel.isWithin(powerLevelThresholdRequired)
    }

    suspend fun canUserChangeRoomName(room: BeeperRoomEntity, userId: String): Boolean {
        val powerLevel = getUserPowerLevel(room, userId)
        val powerLevelThresholdRequired = dao.findPowerCategory(room.roomId, "m.room.name", "events") ?: run {
            val statePowerLevel = dao.findPowerCategory(room.roomId, "state_default", "") ?: 50
            return powerLevel.isWithin(statePowerLevel)
        }
        return powerLevel.isWithin(powerLevelThresholdRequired)
    }

    suspend fun canUserInvite(room: BeeperRoomEntity, userId: String): Boolean {
        val powerLevel = getUserPowerLevel(room, userId)
        // Inviting defaults to 0 when the room sets no invite level, while kicking below defaults
        // to 50.
        val powerLevelThresholdRequired = dao.findPowerCategory(room.roomId, "invite", "") ?: 0
        return powerLevel.isWithin(powerLevelThresholdRequired)
    }

    suspend fun canUserKick(room: BeeperRoomEntity, userId: String): Boolean {
        val powerLevel = getUserPowerLevel(room, userId)
        val powerLevelThresholdRequired = dao.findPowerCategory(room.roomId, "kick", "") ?: 50
        return powerLevel.isWithin(powerLevelThresholdRequired)
    }

    suspend fun getEventsPowerLevel(roomId: String): Long {
        return dao.findPowerCategory(roomId, "events_default", "") ?: 0
    }

    suspend fun getRoomPingPowerLevel(roomId: String): Long {
        // Reads the room entry under the notifications category and uses 50 when it is absent.
        return dao.findPowerCategory(roomId, "room", "notifications") ?: 50
    }

    internal suspend fun getUserPowerLevel(room: BeeperRoomEntity, userId: String): PowerLevelThreshold {
        if(isCreatorInRoom(room.roomVersion, userId, room.roomCreatorIds)) return PowerLevelThreshold.InfinitePowerLevel

        val result = dao.findPowerLevel(room.roomId, userId)
        // A null result from the DAO becomes level 0.
        return PowerLevelThreshold.FinitePowerLevel(result ?: 0)
    }

}
