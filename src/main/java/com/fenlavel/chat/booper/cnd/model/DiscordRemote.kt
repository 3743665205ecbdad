/*
 * Holds serializable request and response bodies for a two-step login. The password response
 * either carries a token, or flags second factors and gives a ticket; the TOTP request sends that
 * ticket back with a code to get the token.
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface DiscordRemote {
    interface UsernameAndPassword {
        @Serializable
        data class Request(
            val login: String,
            val password: String,
            @SerialName("gift_code_sku_id") val giftCode: String? = null,
            @SerialName("login_source") val loginSource: String? = null,
            val undelete: Boolean = false,
        )

        /**
         * Only userId is required; any other key may be absent from the JSON and then decodes to
         * null.
         */
        @Serializable
        data class Response(
            @SerialName("user_id") val userId: String,
            val mfa: Boolean? = null,
            val sms: Boolean? = null,
            val ticket: String? = null,
            val backup: Boolean? = null,
            val totp: Boolean? = null,
            val token: String? = null,
        )
    }

    interface TOTP {
        @Serializable
        data class Request(
            val code: String,
            val ticket: String,
            @SerialName("gift_code_sku_id") val giftCode: String? = null,
            @SerialName("login_source") val loginSource: String? = null,
        )

        /**
         * Token is non-null with no default, so decoding throws if the key is missing.
         */
        @Serializable
        data class Response(
            val token: String,
        )
    }
}
