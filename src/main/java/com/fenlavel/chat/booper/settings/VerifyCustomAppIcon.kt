/*
 * Asks appIconManager to verify the app icon, marked as user-initiated.
 */
package com.fenlavel.chat.booper.settings

suspend fun SettingsViewModel.verifyCustomAppIcon() {
    appIconManager.verify(byUser = true)
}
