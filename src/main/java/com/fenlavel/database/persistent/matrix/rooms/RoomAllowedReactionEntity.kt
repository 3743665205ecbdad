/*
 * Holds one reaction string that a room feature record allows.
 */
package com.fenlavel.database.persistent.matrix.rooms

data class RoomAllowedReactionEntity(
    val id: Long,
    val roomFeatureId: String,

    // Reaction string
    val reaction: String
)
