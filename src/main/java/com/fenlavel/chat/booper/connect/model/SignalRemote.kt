package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.Serializable

/** Wire DTOs for the Signal remote QR login. */
interface SignalRemote {

    interface QR {
        @Serializable
        data class Request(val qrpayload: String)

        /**
         * code defaults to null, so a response without it still decodes.
         */
        @Serializable
        data class Response(val code: String? = null)
    }
}
