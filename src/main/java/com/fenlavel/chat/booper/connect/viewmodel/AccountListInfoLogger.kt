/*
 * Logs an account list info at debug level under a fixed tag, printing it with its bridge account
 * states emptied.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import kotlinx.collections.immutable.persistentMapOf
import logging.Logger

internal class AccountListInfoLogger {

    suspend fun invoke(info: AccountListInfo) {
        logger("accountListInfoState") {
            "state: ${info.copy(bridgeAccountStates = persistentMapOf())}"
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
private inline fun logger(tag: String, noinline message: () -> String) {
    Logger.tag(tag)
    // The message lambda runs on every call, whatever the log level.
    Logger.d(message())
}
