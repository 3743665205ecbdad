/*
 * One BridgeState row; updates match on bridgeKey, and nullable booleans are stored as 0, 1 or
 * NULL.
 */
package com.fenlavel.database.persistent.bridges

public data class BridgeStateEntity(
  public val bridgeKey: String,
  public val bridge: String,
  public val bridgeType: String,
  public val createdAt: String?,
  public val isSelfHosted: Boolean?,
  public val reason: String?,
  public val source: String?,
  public val stateEvent: String,
  public val username: String?,
  public val shouldShowToUser: Boolean?,
)
