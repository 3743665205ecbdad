/*
 * Turns login step strings into enum values, treating an empty or quoted-empty string as None.
 */
package com.fenlavel.chat.booper.sdk.ipc

enum class BeeperLoginStep {
    None,
    Register,
    Response;

    companion object {
        /**
         * Matching is case-sensitive, so "Register" is rejected with IllegalArgumentException.
         */
        fun fromString(value: String) =
            // The value may arrive quoted, unquote it here
            when (value.removeSurrounding("\"")) {
                "" -> None
                "register" -> Register
                "response" -> Response
                else -> throw IllegalArgumentException("Invalid BeeperLoginStep: \"$value\"")
            }
    }
}
