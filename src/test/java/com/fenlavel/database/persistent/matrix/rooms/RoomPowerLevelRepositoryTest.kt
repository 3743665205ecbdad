package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room edit rules the group info screen reads (who may change the avatar or invite). */
@RunWith(RobolectricTestRunner::class)
class RoomPowerLevelRepositoryTest {
    /** Rows keyed by (roomId, permissionCategory, permission) and users' levels by (roomId, userId). */
    private class Levels(val categories: Map<Triple<String, String, String>, Long>, val users: Map<Pair<String, String>, Long>) : PowerLevelsDao {
        override suspend fun replaceAll(powerLevels: List<RoomPowerLevel>) = Unit
        override suspend fun deleteRoom(roomId: String) = Unit
        override suspend fun findPowerLevel(roomId: String, permission: String) = users[roomId to permission]
        override suspend fun countPowerLevels(roomId: String) = 0L
        override suspend fun findPowerCategory(roomId: String, permissionCategory: String, permission: String) =
            categories[Triple(roomId, permissionCategory, permission)]
        override suspend fun getPowerLevels(roomIds: List<String>) = emptyList<RoomPowerLevel>()
    }

    private val room = BeeperRoomEntity(roomId = "!r", roomVersion = "11", roomCreatorIds = listOf("@c"))

    @Test
    fun avatarNeedsTheAvatarLevelElseTheStateDefault() = runBlocking {
        val withAvatarLevel = RoomPowerLevelRepository(Levels(mapOf(Triple("!r", "m.room.avatar", "events") to 50L), mapOf(("!r" to "@a") to 50L, ("!r" to "@b") to 49L)))
        assertTrue(withAvatarLevel.canUserChangeRoomAvatar(room, "@a"))
        assertFalse(withAvatarLevel.canUserChangeRoomAvatar(room, "@b"))
        // No avatar level: the state default decides (50 when the room has none).
        val stateDefaultOnly = RoomPowerLevelRepository(Levels(mapOf(Triple("!r", "state_default", "") to 10L), mapOf(("!r" to "@b") to 10L)))
        assertTrue(stateDefaultOnly.canUserChangeRoomName(room, "@b"))
        assertFalse(RoomPowerLevelRepository(Levels(emptyMap(), mapOf(("!r" to "@b") to 49L))).canUserChangeRoomAvatar(room, "@b"))
    }

    @Test
    fun creatorsOfNewRoomVersionsMayAlwaysInvite() = runBlocking {
        val levels = Levels(mapOf(Triple("!r", "invite", "") to 100L), emptyMap())
        assertTrue(RoomPowerLevelRepository(levels).canUserInvite(room.copy(roomVersion = "12"), "@c"))
        assertFalse(RoomPowerLevelRepository(levels).canUserInvite(room, "@c"))
    }
}
