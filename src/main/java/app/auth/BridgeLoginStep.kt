package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One step of a chat network login as the bridge's provisioning API gives it: its type
 * ("user_input", "cookies", "display_and_wait" or "complete"), its id, the instructions to show,
 * and the part that belongs to its type: the fields to ask for, the cookies to collect in a web
 * view, or what to display while waiting (a QR code, a code or emoji).
 */
@Serializable
data class BridgeLoginStep(
    val type: String,
    @SerialName("step_id") val stepId: String,
    val instructions: String = "",
    @SerialName("user_input") val userInput: UserInput? = null,
    @SerialName("cookies") val authRequirements: AuthRequirements? = null,
    @SerialName("display_and_wait") val displayAndWait: DisplayAndWait? = null,
) {
    /** The fields of a "user_input" step, and the files (a captcha image or audio) it shows. */
    @Serializable
    data class UserInput(
        val fields: List<Field> = emptyList(),
        val attachments: List<LoginUserInputAttachment>? = null,
    )
}
