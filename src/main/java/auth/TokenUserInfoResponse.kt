package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Google's OAuth userinfo answer, of which the set profile step reads the picture's address. */
@Serializable
data class TokenUserInfoResponse(
    @SerialName("picture") val avatarUrl: String? = null,
)
