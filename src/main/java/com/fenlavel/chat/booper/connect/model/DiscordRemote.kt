/*
 * Holds the kotlinx.serialization bodies for a staged login: a login-and-password exchange whose
 * response may return either a token or a ticket with flags, and ticket-carrying requests for an
 * SMS or for a code that yields a token.
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface DiscordRemote {
    interface AskSMS {
        @Serializable
        data class Request(
            val ticket: String
        )

        @Serializable
        data class Response(
            val phone: String
        )
    }

    interface TOTP {
        /**
         * Takes the same ticket field as AskSMS.Request, plus the entered code.
         */
        @Serializable
        data class Request(
            val code: String,
            val ticket: String,
            @SerialName("gift_code_sku_id") val giftCode: String? = null,
            @SerialName("login_source") val loginSource: String? = null
        )

        @Serializable
        data class Response(
            val token: String
        )
    }

    interface UsernameAndPassword {
        @Serializable
        data class Request(
            val login: String,
            val password: String,
            @SerialName("gift_code_sku_id") val giftCode: String? = null,
            @SerialName("login_source") val loginSource: String? = null,
            val undelete: Boolean = false
        )

        /**
         * Only user_id is required when decoding; every other field defaults to null, so a body
         * that leaves them out still decodes.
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
}
