/*
 * Declares the suspending reads and writes for room power level rows, which PowerLevelsDaoImpl
 * runs against the RoomPowerLevels table.
 */
package com.fenlavel.database.persistent.matrix.rooms

interface PowerLevelsDao {
    suspend fun replaceAll(powerLevels: List<RoomPowerLevel>)

    suspend fun deleteRoom(roomId: String)

    suspend fun findPowerLevel(roomId: String, permission: String): Long?

    suspend fun countPowerLevels(roomId: String): Long

    /**
     * Returns null when no matching level is found.
     */
    suspend fun findPowerCategory(roomId: String, permissionCategory: String, permission: String): Long?

    /** The power level rows of the given rooms. */
    suspend fun getPowerLevels(roomIds: List<String>): List<RoomPowerLevel>
}
