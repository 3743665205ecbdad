/*
 * Logs an account screen navigation state at debug level under a fixed tag, using the state's own
 * string form.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import logging.Logger

internal class AccountScreenNavStateLogger {

    suspend fun invoke(state: AccountScreenNavState) {
        logger("accountScreenNavState") {
            "state: $state"
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
private inline fun logger(tag: String, noinline message: () -> String) {
    Logger.tag(tag)
    Logger.d(message())
}
