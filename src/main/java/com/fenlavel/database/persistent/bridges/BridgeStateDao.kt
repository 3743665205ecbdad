package com.fenlavel.database.persistent.bridges

import kotlinx.coroutines.flow.Flow

/**
 * Reads, upserts and clears BridgeState rows.
 */
interface BridgeStateDao {
    suspend fun getAll(): List<BridgeStateEntity>

    /** The rows of [getAll], read again whenever the table changes. */
    fun observeAll(): Flow<List<BridgeStateEntity>>

    suspend fun upsert(bridgeStateEntity: List<BridgeStateEntity>)

    suspend fun deleteAll()
}
