/*
 * Saves the reminder settings account data from the single flag given to the constructor. The flag
 * is wrapped in ReminderSettings, encoded to a JSON string and sent through the view model's SDK
 * under a fixed key, so each call replaces the whole stored entry.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.json.accountdata.ReminderSettings
import app.json.Serializers
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger2

internal class ArchiveOnReminderSetter(
    private val viewModel: SettingsViewModel,
    private val newValue: Boolean,
) {
    suspend operator fun invoke() {
        // Cancellation is propagated; other exceptions are logged and swallowed, so callers get no failure signal.
        try {
            val data =
                Serializers.json.encodeToString(ReminderSettings.serializer(), ReminderSettings(newValue))
            viewModel.beeperSdk.setAccountData("com.fenlavel.reminder_settings", data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The tag is set in its own call just before the error is logged.
            Logger2.tag("SettingsViewModel")
            Logger2.e(e, "Failed to set com.fenlavel.reminder_settings")
        }
    }
}
