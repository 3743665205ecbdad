/*
 * Room row keyed by the bridgeKey and accountId pair together, so each pair is stored once.
 */
package com.fenlavel.database.persistent.notification

import androidx.room.Entity

@Entity(primaryKeys = ["bridgeKey", "accountId"])
data class DisabledNotificationsForAccount(
    val bridgeKey: String,
    val accountId: String
)
