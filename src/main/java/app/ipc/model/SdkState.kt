package app.ipc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The chat SDK's session state as it reports it in JSON: the signed-in user and this device, the
 * session's access token, whether this device is verified or must verify again, whether the first sync
 * is done, and the recovery code: backed up, when it was made, which secrets this device holds.
 * A blank user id or access token means there is no session.
 */
@Serializable
data class SdkState(
    @SerialName("user_id") val userId: String = "",
    @SerialName("device_id") val deviceId: String = "",
    @SerialName("access_token") val accessToken: String = "",
    @SerialName("is_verified") val isVerified: Boolean = false,
    @SerialName("requires_reverification") val requiresReverification: Boolean = false,
    @SerialName("first_sync_done") val firstSyncDone: Boolean = false,
    @SerialName("secret_storage") val hasSecretStorage: Boolean = false,
    @SerialName("key_backup") val hasKeyBackup: Boolean = false,
    @SerialName("has_backed_up_code") val hasBackedUpRecoveryCode: Boolean = false,
    @SerialName("recovery_code_generated_at") val recoveryCodeGenerationTimestamp: Long? = null,
    val secrets: Secrets? = null,
    /** The SDK stopped after a crash (the sync screen then offers a bug report). */
    @SerialName("crashed") val crashed: Boolean = false,
) {
    /** A session is being set up: the SDK knows the user but has no access token for it yet. */
    val isLoggingIn: Boolean get() = userId.isNotBlank() && accessToken.isBlank()

    /** The SDK holds a signed-in session and is not setting one up. */
    val isLoggedIn: Boolean get() = accessToken.isNotBlank()
}
