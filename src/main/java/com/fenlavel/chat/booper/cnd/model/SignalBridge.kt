package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.Serializable

interface SignalBridge {
    interface GenerateQR {
        /**
         * Decoding fails unless success, session_id and uri are present; a missing status becomes
         * null.
         */
        @Serializable
        data class Response(
            val success: Boolean,
            val status: String? = null,
            val session_id: String,
            val uri: String,
        )
    }

    interface Confirm {
        /**
         * A device_name missing from the input decodes to the default.
         */
        @Serializable
        data class Request(
            val session_id: String,
            val device_name: String = "Nimbus",
        )
    }

    interface WaitForScan {
        @Serializable
        data class Request(
            val session_id: String,
        )
    }
}
