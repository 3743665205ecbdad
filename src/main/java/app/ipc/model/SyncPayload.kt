/*
 * Carries one sync result: the room list and the account data.
 */
package app.ipc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable and have no defaults.
 */
@Serializable
@SerialName("com.fenlavel.chat.booper.sdk.ipc.SyncPayload")
data class SyncPayload(
  val rooms: List<RoomPayload>?,
  @SerialName("account_data") val accountData: AccountData?,
)
