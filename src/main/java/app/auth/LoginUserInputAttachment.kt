package app.auth

import kotlinx.serialization.Serializable

/**
 * A file a login step shows with its fields (a captcha image or audio): its message type
 * ("m.image", "m.audio"), its file name, its content in base64 and its media info.
 */
@Serializable
data class LoginUserInputAttachment(
    val type: String,
    val filename: String? = null,
    val content: String? = null,
    val info: AttachmentInfo? = null,
) {
    @Serializable
    data class AttachmentInfo(
        val mimetype: String? = null,
        val size: Int? = null,
    )
}
