/*
 * Extension on SettingsViewModel2 that forwards the context to openNotificationSettings.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context

public fun SettingsViewModel2.openSettingsNotifications(context: Context) {
    openNotificationSettings(context)
}
