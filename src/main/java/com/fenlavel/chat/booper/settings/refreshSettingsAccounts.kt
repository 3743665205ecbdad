/*
 * Delegates to the settings view model's refreshAccounts with no logic of its own.
 */
package com.fenlavel.chat.booper.settings

internal suspend fun refreshSettingsAccounts(settingsViewModel: SettingsViewModel2) {
    settingsViewModel.refreshAccounts()
}
