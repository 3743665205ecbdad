/*
 * Room entity for the DisabledBridgeAccount table, keyed by a text id. It records a bridge id, an
 * account id, a disabled_at long, and a first_notif_shown flag stored as 0 or 1.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DisabledBridgeAccount")
data class DisabledBridgeAccountEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "bridge_id")
    val bridgeId: String,

    @ColumnInfo(name = "account_id")
    val accountId: String,
    @ColumnInfo(name = "disabled_at")
    val disabledAt: Long,
    @ColumnInfo(name = "first_notif_shown")
    val firstNotifShown: Boolean,
)
