package com.fenlavel.conversation.model

import com.fenlavel.avatars.AvatarType
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelThreshold.FinitePowerLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which rooms the composer treats as read-only, and a room's avatar from its heroes. */
@RunWith(RobolectricTestRunner::class)
class AvatarResolverTest {
    @Test
    fun aRoomIsReadOnlyBelowTheEventsPowerLevelOrOnceReplaced() {
        val room = BeeperRoomEntity("!r")
        assertFalse(isRoomReadOnly(room, FinitePowerLevel(50), 50))
        assertTrue(isRoomReadOnly(room, FinitePowerLevel(0), 50))
        assertTrue(isRoomReadOnly(room.copy(replacedByRoomId = "!new"), FinitePowerLevel(100), 0))
        assertTrue(isRoomReadOnly(room.copy(isReadOnly = true), FinitePowerLevel(100), 0))
    }

    @Test
    fun aUrlWinsAndOneHeroGivesItsOwnAvatar() {
        val hero = Hero("Ann Lee", "mxc://a")
        assertEquals("mxc://r", (resolveAvatar("mxc://r", listOf(hero)) as AvatarType.URLAvatar).avatarUrl)
        assertEquals("mxc://a", (resolveAvatar(null, listOf(hero)) as AvatarType.URLAvatar).avatarUrl)
        assertEquals(AvatarType.EmptyAvatar, resolveAvatar(" ", null))
    }
}
