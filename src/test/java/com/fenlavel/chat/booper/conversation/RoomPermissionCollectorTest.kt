package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomPermissionCollectorTest {
    @Test
    fun powerLevelsBecomeRowsWithTheirPermissionAndCategory() {
        val rows = mutableListOf<RoomPowerLevel?>()
        Json.parseToJsonElement("""{"ban": 50, "users": {"@a:x": 100}, "name": "x"}""").jsonObject
            .forEach(RoomPermissionCollector(7L, "!room", rows)::invoke)
        assertEquals(
            listOf(
                RoomPowerLevel(roomId = "!room", permission = "ban", permissionCategory = "", powerLevel = 50, order = 7),
                RoomPowerLevel(roomId = "!room", permission = "@a:x", permissionCategory = "users", powerLevel = 100, order = 7),
            ),
            rows,
        )
    }
}
