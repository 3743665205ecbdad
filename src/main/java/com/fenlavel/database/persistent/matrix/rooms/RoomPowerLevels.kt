/*
 * One power level row: a permission within a category, its level and its order.
 */
package com.fenlavel.database.persistent.matrix.rooms

data class RoomPowerLevels(
    val roomId: String,
    val permission: String,
    val permissionCategory: String,
    val powerLevel: Long,
    val order: Long,
)
