package com.fenlavel.chat.booper.inbox.viewmodel

sealed class BannerState {
    data object Closed : BannerState() {
        override fun toString(): String {
            return "Closed"
        }
    }

    data class Open(val headline: Int, val description: Int) : BannerState() {
        /**
         * Matches the generated data class format; update it if fields are added.
         */
        override fun toString(): String {
            return "Open(headline=$headline, description=$description)"
        }
    }
}
