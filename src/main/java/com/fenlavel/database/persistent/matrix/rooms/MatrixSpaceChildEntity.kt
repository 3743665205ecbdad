/*
 * Links a parent room id to a child room id, with an optional order, a via list and three flags.
 */
package com.fenlavel.database.persistent.matrix.rooms

data class MatrixSpaceChildEntity(
    val parentRoomId: String,
    val childRoomId: String,
    val order: String? = null,
    val suggested: Boolean = false,
    val via: List<String> = emptyList(),
    val isDeleted: Boolean = false,
    val isLocalEcho: Boolean = false,
)
