/*
 * Logs an account setup state at debug level under a fixed tag, setting the tag before each
 * message.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import logging.Logger

internal class AccountSetupStateLogger {

    suspend fun invoke(state: AccountSetupState) {
        logger("accountSetupState") {
            "state: $state"
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
private inline fun logger(tag: String, noinline message: () -> String) {
    Logger.tag(tag)
    Logger.d(message())
}
