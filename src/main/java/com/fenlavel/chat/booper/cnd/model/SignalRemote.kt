/*
 * Serializable request and response payloads for a QR exchange, grouped under nested interfaces.
 */
package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.Serializable

interface SignalRemote {

    interface QR {
        @Serializable
        data class Request(
            val qrpayload: String
        )

        /**
         * Defaulting code to null lets JSON without that field still decode.
         */
        @Serializable
        data class Response(
            val code: String? = null
        )
    }
}
