package app.ipc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The chat SDK's session state as it reports it in JSON: the signed-in user, the session's
 * access token, whether this device is verified or must verify again, and whether the first
 * sync is done. A blank user id or
 * access token means there is no session.
 */
@Serializable
data class SdkState(
    @SerialName("user_id") val userId: String = "",
    @SerialName("access_token") val accessToken: String = "",
    @SerialName("is_verified") val isVerified: Boolean = false,
    @SerialName("requires_reverification") val requiresReverification: Boolean = false,
    @SerialName("first_sync_done") val firstSyncDone: Boolean = false,
)
