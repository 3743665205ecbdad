/*
 * Suspending insert and delete of disconnect notifications by bridge key and account.
 */
package com.fenlavel.database.persistent.bridges

interface BridgeDisconnectNotificationDao {
    suspend fun insert(bridgeDisconnectNotification: BridgeDisconnectNotificationEntity)

    suspend fun delete(bridgeKey: String, accountId: String)
}
