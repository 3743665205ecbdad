/*
 * Deletes the account via the user manager, logging the attempt first.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import logging.Logger2

suspend fun SettingsViewModel.deleteAccount(context: Context) {
    Logger2.info("Deleting account")
    val deleted = userManager.deleteAccount()
    // On failure, no event is tracked and logoutAndClearData is skipped.
    if (deleted) {
        analytics.track("Deleted Account", "bi" to true, "screen" to "manage connection")
        logoutAndClearData(context)
    }
}
