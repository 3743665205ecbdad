/*
 * Serializable reply pairing the login_process_id string with a nested BridgeLoginStep object.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginStartResponse(
    @SerialName("login_process_id") val loginProcessId: String,
    @SerialName("next_step") val nextStep: BridgeLoginStep,
)
