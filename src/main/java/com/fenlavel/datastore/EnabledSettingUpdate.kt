/*
 * Builds new privacy settings with the given enabled flag, keeping the current lock.
 */
package com.fenlavel.datastore

class EnabledSettingUpdate(val enabled: Boolean) :
    (ChatPrivacySettings) -> ChatPrivacySettings {
    override fun invoke(currentSettings: ChatPrivacySettings) =
        ChatPrivacySettings(enabled = enabled, lock = currentSettings.lock)
}
