/*
 * Saves the auto-archive settings as JSON in the global preference scope, or removes that
 * preference when given null. It schedules an archive check only if a default rule is present, and
 * then sends the same JSON to account data.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.core.work.AutoArchiveWork
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import app.json.Serializers

internal suspend fun SettingsViewModel.setAutoArchiveSettings(settings: AutoArchiveSettings?) {
    if (settings == null) {
        dataStore.removePref(AppPrefs.autoArchiveSettings, PreferenceScope.GlobalScope)
    } else {
        val data = Serializers.json.encodeToString(AutoArchiveSettings.serializer(), settings)
        dataStore.setPref(AppPrefs.autoArchiveSettings, data, PreferenceScope.GlobalScope)
    }

    if (settings?.findDefaultArchiveRule() != null) {
        AutoArchiveWork.Scheduler.scheduleCheck(application)
    }

    // Any exception thrown by the encoding or the sync is caught here, so the local preference
    // written above stays in place.
    try {
        val event = Serializers.json.encodeToString(AutoArchiveSettings.serializer(), settings!!)
        beeperSdk.setAccountData("com.fenlavel.auto_archive_settings", event)
    } catch (e: Exception) {
        qs.a.m("SettingsViewModel")
        qs.a.e(e, "Failed to sync com.fenlavel.auto_archive_settings to account data")
    }
}
