package com.fenlavel.datastore

import com.fenlavel.chat.booper.json.UserReleaseChannel

/**
 * The in-app reminders gate: while it is on, the inbox's long-press menu offers Remind me for a chat
 * without a reminder, and the settings offer the reminder swipe action and the Show reminders switch.
 * A hidden app preference, on unless stored off.
 */
object InAppReminders {
    val enabled: BeeperBoolPref = BeeperBoolPref(
        sKey = "in_app_reminders_enabled",
        info = NoPrefInfo,
        defaultValue = true,
        disabledValue = true,
        titleForAnalytics = null,
        dependencies = emptyList(),
        forcedValueForNonDevs = null,
        category = BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = UserReleaseChannel.PRODUCTION,
        requiresAppRestartOnToggle = false,
        isInternal = false,
    )
}
