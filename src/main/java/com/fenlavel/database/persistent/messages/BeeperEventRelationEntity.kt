/*
 * Holds one event's room id, event id and relation type; only eventId is non-null.
 */
package com.fenlavel.database.persistent.messages

data class BeeperEventRelationEntity(
    val roomId: String?,
    val eventId: String,
    val relationType: String?,
)
