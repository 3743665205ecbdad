/*
 * Declares storage operations for per-room fully-read markers; every operation suspends except
 * getAllMarkers, which returns its list synchronously.
 */
package com.fenlavel.database.persistent.chat

interface FullyReadMarkerDao {
    suspend fun insertMarker(entity: FullyReadMarkerEntity)

    suspend fun markPending(roomId: String, eventId: String)

    suspend fun markPendingSent(roomId: String, eventId: String)
    
    suspend fun findMarkerByRoom(roomId: String): FullyReadMarkerEntity?
    
    fun getAllMarkers(): List<FullyReadMarkerEntity>
}
