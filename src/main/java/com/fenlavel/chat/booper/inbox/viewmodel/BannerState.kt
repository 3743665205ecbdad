/*
 * Banner visibility is either closed, or open with integer title and message values that toString
 * prints.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

sealed class BannerState {
    data object Closed : BannerState() {
        override fun toString(): String {
            return "Closed"
        }
    }

    data class OpenState(val title: Int, val message: Int) : BannerState() {
        override fun toString(): String {
            return "OpenState(title=$title, message=$message)"
        }
    }
}
