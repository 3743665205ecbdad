/*
 * Flattens one nested permission object into power-level rows, taking one key and value per call.
 * Whole-number values become a row ordered by the shared timestamp. Decimals, booleans, JSON null
 * and non-primitive values are logged and skipped, so the shared rows list only grows.
 */
package com.fenlavel.chat.booper.conversation

import androidx.camera.camera2.internal.e3_2
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import qs.a_2

class NestedRoomPermissionCollector(private val timestamp: Long, private val userId: String, private val roomId: String, private val rows: MutableList<RoomPowerLevel?>) : (String, JsonElement) -> Unit {

    override fun invoke(nestedKey: String, nestedValue: JsonElement) {
        val simpleValue = nestedValue as? JsonPrimitive
        val asLongOrNull = if (simpleValue != null) simpleValue.longOrNull else null
        if (asLongOrNull == null) {
            val logger = a_2.a
            logger
                .k(e3_2.j(logger, "IncomingMessageProcessor", "Ignore unknown nested room permission ", userId, " / ")
                    .append(nestedKey)
                    .toString()
                )
        } else {
            // The nested key becomes the permission and the second constructor value the category:
            // RoomPermissionCollector passes its outer key there, so {"events":{"m.x":50}} yields
            // permission "m.x", category "events", power level 50.
            this.rows.add(RoomPowerLevel(powerLevel = asLongOrNull, order = timestamp, roomId = roomId, permission = nestedKey, permissionCategory = userId))
        }
    }
}
