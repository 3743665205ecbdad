/*
 * Turns each top-level entry of a permission object into power-level rows. A whole-number value
 * becomes one row with an empty category. A nested object is passed entry by entry to
 * NestedRoomPermissionCollector. Any other value is dropped without logging.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

class RoomPermissionCollector(private val timestamp: Long, private val roomId: String, private val rows: MutableList<RoomPowerLevel?>) : (String, JsonElement) -> Unit {

    override fun invoke(key: String, value: JsonElement) {
        val simpleValue = value as? JsonPrimitive
        val asLongOrNull = if (simpleValue != null) simpleValue.longOrNull else null
        if (asLongOrNull != null) {
            this.rows.add(RoomPowerLevel(powerLevel = asLongOrNull, order = timestamp, roomId = roomId, permission = key, permissionCategory = ""))
            return
        }

        val obj = value as? JsonObject
        if (obj != null) {
            // A fresh nested collector per outer key stamps that key as the category of each row
            // it adds, sharing the same timestamp and rows list.
            obj.forEach(NestedRoomPermissionCollector(timestamp, key, roomId, rows)::invoke)
        }
    }
}
