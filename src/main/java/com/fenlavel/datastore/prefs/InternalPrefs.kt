package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperLongPref
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.NoPrefInfo

/**
 * Every pref here is HIDDEN, APP_PREFERENCE and PRODUCTION, and none uses a flag. They are built
 * directly rather than through PrefRegistry, so none is added to regularPrefs. The key strings are
 * the stored identifiers, so changing one stops reading values already saved under it.
 */
object InternalPrefs {
    // App prefs
    val CURRENT_SUBSCRIPTION_PLAN_ID = stringPref(
        "CURRENT_SUBSCRIPTION_PLAN_ID",
    )
    val CURRENT_SUBSCRIPTION_PLAN_PERIOD = stringPref(
        "CURRENT_SUBSCRIPTION_PLAN_PERIOD",
    )
    val CACHED_SUBSCRIPTION_API_SERVER_RESPONSE = stringPref(
        "CACHED_SUBSCRIPTION_API_SERVER_RESPONSE",
    )
    val USER_PROFILE_LOCAL_ECHO_DISPLAY_NAME = stringPref(
        "USER_PROFILE_LOCAL_ECHO_DISPLAY_NAME",
    )
    val USER_PROFILE_LOCAL_ECHO_AVATAR_URI = stringPref(
        "USER_PROFILE_LOCAL_ECHO_AVATAR_URI",
    )
    val ROOM_AVATAR_LOCAL_ECHO_MAP = stringPref(
        "ROOM_AVATAR_LOCAL_ECHO_MAP",
    )
    val ROOM_NAME_LOCAL_ECHO_MAP = stringPref(
        "ROOM_NAME_LOCAL_ECHO_MAP",
    )
    val SUB_LAPSE_WEEK_ACK = boolPref(
        "SUB_LAPSE_WEEK_ACK",
        false,
    )
    val SUB_LAPSE_TOMORROW_ACK = boolPref(
        "SUB_LAPSE_TOMORROW_ACK",
        false,
    )
    val THEME_MIGRATION_RAN = boolPref(
        "THEME_MIGRATION_RAN",
        false,
    )
    /**
     * Both the default and the disabled value are 0, so a disabled pref reads the same as one
     * never written.
     */
    val LABELS_V2_MIGRATION_ACKNOWLEDGED_TIMESTAMP = BeeperLongPref(
        key = "LABELS_V2_MIGRATION_ACKNOWLEDGED_TIMESTAMP",
        info = com.fenlavel.datastore.NoPrefInfo,
        defaultValue = 0,
        disabledStateValue = 0,
        category = com.fenlavel.datastore.BeeperPreferenceCategory.HIDDEN,
        type = BeeperPreferenceKind.APP_PREFERENCE,
        releaseChannel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        useFlag = false,
    )
    val FILTER_CHIPS_ORDER = stringPref(
        "FILTER_CHIPS_ORDER",
    )
    val LAST_USED_PRIMARY_DROPDOWN_INBOX_FILTER = stringPref(
        "LAST_USED_PRIMARY_DROPDOWN_INBOX_FILTER",
    )
    val LAST_USED_SECONDARY_INBOX_FILTER = stringPref(
        "LAST_USED_SECONDARY_INBOX_FILTER",
    )

    /**
     * This key is lowercase, unlike its neighbours. It must stay exactly as written to keep
     * finding stored values.
     */
    val LAST_USED_REMINDER_TIME = BeeperLongPref(
        key = "last_used_reminder_time",
        info = com.fenlavel.datastore.NoPrefInfo,
        defaultValue = 0,
        disabledStateValue = 0,
        category = com.fenlavel.datastore.BeeperPreferenceCategory.HIDDEN,
        type = BeeperPreferenceKind.APP_PREFERENCE,
        releaseChannel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        useFlag = false,
    )
    val LAST_USED_REMINDER_SEMANTIC = stringPref(
        "last_used_reminder_semantic",
    )
    /**
     * Read together through LastUsedScheduledTimestamp. A semantic string that matches no enum
     * name comes back as CUSTOM with this timestamp.
     */
    val LAST_USED_REMINDER_PREFS = LastUsedScheduledTimePrefPair(
        timestamp = LAST_USED_REMINDER_TIME,
        semantic = LAST_USED_REMINDER_SEMANTIC,
    )

    val LAST_USED_SCHEDULED_SEND_TIME = BeeperLongPref(
        key = "LAST_USED_SCHEDULED_SEND_TIME",
        info = com.fenlavel.datastore.NoPrefInfo,
        defaultValue = 0,
        disabledStateValue = 0,
        category = com.fenlavel.datastore.BeeperPreferenceCategory.HIDDEN,
        type = BeeperPreferenceKind.APP_PREFERENCE,
        releaseChannel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        useFlag = false,
    )
    val LAST_USED_SCHEDULED_SEND_SEMANTIC = stringPref(
        "LAST_USED_SCHEDULED_SEND_SEMANTIC",
    )
    val LAST_USED_SCHEDULED_SEND_PREFS = LastUsedScheduledTimePrefPair(
        timestamp = LAST_USED_SCHEDULED_SEND_TIME,
        semantic = LAST_USED_SCHEDULED_SEND_SEMANTIC,
    )

    val SCHEDULE_SEND_IF_NO_REPLY = boolPref(
        "SCHEDULE_SEND_IF_NO_REPLY",
        false,
    )
    val INBOX_V4_SPACES_ORDER = stringPref(
        "INBOX_V4_SPACES_ORDER",
    )

    val WAITING_TIP_SHOWN = boolPref(
        "WAITING_TIP_SHOWN",
        false,
    )

    /**
     * Unlike the other booleans, this one defaults to true, so the reminder counts as dismissed
     * until it is set to false.
     */
    val RECOVERY_CODE_REMINDER_DISMISSED = boolPref(
        "RECOVERY_CODE_REMINDER_DISMISSED",
        true,
    )

    /**
     * An Int pref with default 0. Unlike the Long prefs, it passes no disabled value and no flag
     * setting.
     */
    val IGNORED_NIGHTLY_UPDATE_VERSION = com.fenlavel.datastore.BeeperIntPref(
        key = "IGNORED_NIGHTLY_UPDATE_VERSION",
        info = NoPrefInfo,
        defaultValue = 0,
        category = BeeperPreferenceCategory.HIDDEN,
        type = BeeperPreferenceKind.APP_PREFERENCE,
        releaseChannel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
    )

    val APP_RUNNING_SENTINEL = boolPref("APP_RUNNING_SENTINEL", false)
    val HAS_SEEN_FIRST_NUDGE = boolPref("HAS_SEEN_FIRST_NUDGE", false)

    /**
     * The disabled value is always the default, so disabling one of these reads the same as
     * leaving it unset.
     */
    private fun boolPref(
        key: String,
        default: Boolean,
    ) = com.fenlavel.datastore.BeeperBoolPref(
        key = key,
        info = NoPrefInfo,
        default = default,
        disabledStateValue = default,
        category = BeeperPreferenceCategory.HIDDEN,
        type = BeeperPreferenceKind.APP_PREFERENCE,
        releaseChannel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        useFlag = false,
    )

    /**
     * Default is an empty string and the disabled value is null, unlike boolPref, which reuses the
     * default.
     */
    private inline fun stringPref(key: String) = com.fenlavel.datastore.BeeperStringPref(
        key = key,
        info = NoPrefInfo,
        default = "",
        disabledStateValue = null,
        category = BeeperPreferenceCategory.HIDDEN,
        type = BeeperPreferenceKind.APP_PREFERENCE,
        releaseChannel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        useFlag = false,
    )
}
