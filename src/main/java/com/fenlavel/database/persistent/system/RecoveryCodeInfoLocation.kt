/*
 * Serializable client, timestamp and location of one entry in RecoveryCodeInfo.locations.
 */
package com.fenlavel.database.persistent.system

import kotlinx.serialization.Serializable

@Serializable
data class RecoveryCodeInfoLocation(
  val client: String,
  val timestamp: Long,
  val location: String,
)
