/*
 * Passes the picked value, which may be null, together with the fixed setting kind through
 * createAutoArchiveSettings, then hands the result to the view model's setter.
 */
package com.fenlavel.chat.booper.settings

class AutoArchiveSettingsCallback(
    val viewModel: SettingsViewModel,
    val settingKind: Int,
    ) : (Int?) -> Unit {

    override operator fun invoke(it: Int?) {
        val updatedSettings = createAutoArchiveSettings(
            it,
            settingKind
        )

        viewModel.setAutoArchiveSettings(updatedSettings)
    }
}
