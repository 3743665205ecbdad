/*
 * Reports notifications as disabled for a pair exactly when the DAO finds its stored row.
 */
package com.fenlavel.database.persistent.notification

class NotificationsRepository(
    val dao: DisabledNotificationsDao,
) {

    suspend fun areNotificationsDisabledFor(bridgeKey: String, accountId: String): Boolean =
        dao.findDisabledNotification(bridgeKey, accountId) != null

}
