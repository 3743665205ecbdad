/*
 * Holds the bridge's startup settings as a kotlinx-serialization data class, with each property
 * read from the snake_case JSON key named in its SerialName. The analytics settings, optional TLS
 * settings and optional login-test settings nest inside as their own serializable classes.
 * Properties without defaults must be present in the input, while the defaulted ones fall back
 * when their key is missing.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, imux_url, ima_token and analytics have no defaults, so input lacking
 * any of them fails to decode.
 */
@Serializable
data class BridgeConfig(
    @SerialName("imux_url") val imuxUrl: String,
    @SerialName("nacserv_is_relay") val nacServIsRelay: Boolean? = null,
    @SerialName("nacserv_url") val nacServUrl: String? = null,
    @SerialName("nacserv_token") val nacServToken: String? = null,
    @SerialName("ima_token") val imaToken: String,
    @SerialName("wait_for_message") val waitForMessage: Boolean = false,
    @SerialName("own_phone_numbers") val ownPhoneNumbers: List<String>? = null,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("attachment_directory") val attachmentDirectory: String? = null,
    @SerialName("async_file_transfer") val asyncFileTransfer: Boolean = false,
    @SerialName("analytics") val analytics: Rudderstack,
    @SerialName("mitm") val mitm: Mitm? = null,
    @SerialName("login_test") val loginTest: LoginTestConfig? = null,
    @SerialName("run_phone_registration_login_test_at_startup") val runPhoneRegistrationLogingTestAtStartup: Boolean? = null,
    @SerialName("send_multipart") val sendMultipart: Boolean? = null,
) {

    // The nacserv and IMA tokens are left out of the string form.
    override fun toString(): String =
        "BridgeConfig(imuxUrl='$imuxUrl', nacservUrl='$nacServUrl', nacServRelay='$nacServIsRelay', " +
            "imaToken=redacted, waitForMessage=$waitForMessage, ownPhoneNumbers=$ownPhoneNumbers, " +
            "deviceName=$deviceName, attachmentDirectory=$attachmentDirectory, " +
            "asyncFileTransfer=$asyncFileTransfer, analytics=$analytics, mitm=$mitm, loginTest=$loginTest, " +
            "runPhoneRegistrationLogingTestAtStartup=$runPhoneRegistrationLogingTestAtStartup, " +
            "sendMultipart=$sendMultipart)"

    /**
     * Analytics settings; user_id is nullable but has no default, so with default Json settings
     * its key must still appear, even if only as null.
     */
    @Serializable
    data class Rudderstack(
        @SerialName("host") val host: String,
        @SerialName("token") val token: String,
        @SerialName("user_id") val userId: String?,
    ) {
        companion object {
            /**
             * Gives an instance with empty host and token and no user id, for callers that need an
             * analytics value without reading one from input.
             */
            fun Disabled() = Rudderstack("", "", null)
        }
    }

    /**
     * A single nullable flag, so both a missing mitm object and an explicit null leave it unset.
     */
    @Serializable
    data class Mitm(@SerialName("disable_tls_verification") val disableTLSConfiguration: Boolean?)

    /**
     * None of the four fields has a default, so any login_test object must carry all four keys.
     */
    @Serializable
    data class LoginTestConfig(
        @SerialName("identifiers") val identifiers: List<String>,
        @SerialName("lookup_test_on_login") val lookupTestOnLogin: Boolean,
        @SerialName("reroute_on_login_test_fail_url") val rerouteOnLoginTestFailURL: String,
        @SerialName("lookup_test_after_login_seconds") val lookupTestAfterLoginSeconds: Int,
    )
}
