/*
 * Optional display name, avatar, phone number and email for a bridge user.
 */
package com.fenlavel.database.persistent.bridges

public data class BridgeUserProfile(
  public val displayName: String?,
  public val avatar: String?,
  public val phoneNumber: String?,
  public val email: String?,
)
