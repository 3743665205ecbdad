package com.fenlavel.database.persistent.bridges

/**
 * Reads, upserts and clears BridgeState rows.
 */
interface BridgeStateDao {
    suspend fun getAll(): List<BridgeStateEntity>

    suspend fun upsert(bridgeStateEntity: List<BridgeStateEntity>)

    suspend fun deleteAll()
}
