/*
 * Defines serializable bodies for a session-based QR flow, with nested interfaces used only as
 * namespaces.
 */
package com.fenlavel.chat.booper.connect.model

import kotlinx.serialization.Serializable

/** Wire DTOs for the Signal bridge. */
interface SignalBridge {

    interface GenerateQR {
        /**
         * Decoding requires session_id and uri, while a missing status becomes null.
         */
        @Serializable
        data class Response(
            val success: Boolean,
            val status: String? = null,
            val session_id: String,
            val uri: String,
        )
    }

    interface WaitForScan {
        @Serializable
        data class Request(
            val session_id: String,
        )
    }

    interface Confirm {
        /**
         * A missing device_name falls back to its default.
         */
        @Serializable
        data class Request(
            val session_id: String,
            val device_name: String = "Example Client",
        )
    }
}
