/*
 * Turns each label entity and its room assignments into a serializable label definition, returning
 * a map keyed by label ID with one entry per source key.
 */
package com.fenlavel.chat.booper.json.accountdata

import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity

fun Map<RoomLabelEntity, List<RoomLabelAssignmentEntity>>.toLabelDefinitions(): Map<String, LabelDefinition> {
    fun makeLabel(label: RoomLabelEntity, assignments: List<RoomLabelAssignmentEntity>): LabelDefinition {
        // Keeps the assignment order, and an empty assignment list gives an empty rooms list.
        val rooms = assignments.map { it.roomId }
        return LabelDefinition(
            createdAt = label.createdAt,
            title = label.title,
            rooms = rooms,
            isShownInInbox = label.showInInbox,
        )
    }

    return buildMap {
        // Results are keyed by labelId, so if two entities share an ID, the one reached later
        // overwrites the earlier one.
        this@toLabelDefinitions.forEach { (l, ass) ->
            this[l.labelId] = makeLabel(l, ass)
        }
    }
}
