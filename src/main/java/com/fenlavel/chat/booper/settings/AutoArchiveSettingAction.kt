/*
 * Turns an integer choice for a fixed key into auto-archive settings and passes them to the view
 * model.
 */
package com.fenlavel.chat.booper.settings

class AutoArchiveSettingAction(val viewModel: SettingsViewModel, val settingKey: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
      val autoArchiveSettings = createAutoArchiveSettings(settingKey, value.toLong())
      viewModel.setAutoArchiveSettings(autoArchiveSettings)
    }
}
