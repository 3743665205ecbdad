/*
 * Declares lookup, upsert and delete by string id for AlwaysNotifyEntity rows as suspend calls.
 */
package com.fenlavel.database.persistent.chat

interface AlwaysNotifyDao {
    suspend fun getById(id: String): AlwaysNotifyEntity?

    suspend fun upsert(alwaysNotify: AlwaysNotifyEntity)

    suspend fun deleteById(id: String)
}
