/*
 * Serializable record of two strings, read from and written as the JSON keys sygnal_url and
 * server_oauth_id.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenlavel.chat.booper.auth.model.AppManifest")
data class AppManifest(
    @SerialName("sygnal_url")
    val sygnalUrl: String,
    @SerialName("server_oauth_id")
    val serverOauthId: String,
) {
    companion object
}
