/*
 * Serializable set of flags, one per key or recovery code, each false unless set; serial names
 * give the snake_case JSON keys.
 */
package app.ipc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to false because every field has a default.
 */
@Serializable
@SerialName("com.fenlavel.chat.booper.sdk.ipc.Secrets")
data class Secrets(
  @SerialName("master_key") val masterKey: Boolean = false,
  @SerialName("self_signing_key") val selfSigningKey: Boolean = false,
  @SerialName("user_signing_key") val userSigningKey: Boolean = false,
  @SerialName("megolm_backup_key") val megolmBackupKey: Boolean = false,
  @SerialName("recovery_code") val recoveryCode: Boolean = false,
)
