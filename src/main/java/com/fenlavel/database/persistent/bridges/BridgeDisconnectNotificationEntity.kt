/*
 * A disconnect notification row for one bridge key and account.
 */
package com.fenlavel.database.persistent.bridges

public data class BridgeDisconnectNotificationEntity(
  public val bridgeKey: String,
  public val accountId: String,
  public val timestampMs: Long?,
)
