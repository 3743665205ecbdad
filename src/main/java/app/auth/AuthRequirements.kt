package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a web view login must collect: the page to open, the fields to read (each from cookies,
 * request headers, local storage or a script), the user agent to use, a script that extracts the
 * fields, and the url pattern to wait for before reading them.
 */
@Serializable
data class AuthRequirements(
    val url: String,
    val fields: List<AuthField> = emptyList(),
    @SerialName("user_agent") val userAgent: String? = null,
    @SerialName("extract_js") val extractJs: String? = null,
    @SerialName("wait_for_url_pattern") val waitForUrlPattern: String? = null,
) {
    /** The requirements of a network's older login API: its login page and fields. */
    constructor(minProtocolVersion: Int, loginUrl: String, fields: List<AuthField>) : this(loginUrl, fields)

    /** A field the login needs, and where it may be read from. */
    @Serializable
    data class AuthField(
        val id: String,
        val sources: List<Source> = emptyList(),
        val required: Boolean = true,
    ) {
        /** One place a field is read from: a cookie or header name (key), and a cookie's domain. */
        @Serializable
        data class Source(
            val type: String,
            @SerialName("name") val key: String = "",
            @SerialName("cookie_domain") val domain: String? = null,
        ) {
            val name: String
                get() = key
        }

        object AuthFieldSerializer : KSerializer<AuthField> by AuthField.serializer()
    }
}
