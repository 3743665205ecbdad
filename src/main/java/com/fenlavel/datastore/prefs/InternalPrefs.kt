/*
 * Declares a set of preferences that all sit in the HIDDEN category as APP_PREFERENCE kind on the
 * PRODUCTION channel, covering strings, flags, long timestamps and one int. Most entries go
 * through the private boolPref and stringPref factories, which fix every other argument so a call
 * names only a key and, for booleans, a default. The long and int prefs are built inline with
 * matching metadata. Two LastUsedScheduledTimePrefPair values each join a long pref with a string
 * pref, so those parts have to be declared first.
 */
package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperLongPref
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.NoPrefInfo

object InternalPrefs {
    // App prefs
    val currentSubscriptionPlanId = stringPref(
        "CURRENT_SUBSCRIPTION_PLAN_ID",
    )
    val currentSubscriptionPlanPeriod = stringPref(
        "CURRENT_SUBSCRIPTION_PLAN_PERIOD",
    )
    val cachedSubscriptionApiServerResponse = stringPref(
        "CACHED_SUBSCRIPTION_API_SERVER_RESPONSE",
    )
    val userProfileLocalEchoDisplayName = stringPref(
        "USER_PROFILE_LOCAL_ECHO_DISPLAY_NAME",
    )
    val userProfileLocalEchoAvatarUri = stringPref(
        "USER_PROFILE_LOCAL_ECHO_AVATAR_URI",
    )
    /**
     * Although the key ends in _MAP, this is a single string pref, so whatever structure is kept
     * here must fit in one string value.
     */
    val roomAvatarLocalEchoes = stringPref(
        "ROOM_AVATAR_LOCAL_ECHO_MAP",
    )
    val roomNameLocalEchoes = stringPref(
        "ROOM_NAME_LOCAL_ECHO_MAP",
    )
    val subLapseWeekAck = boolPref(
        "SUB_LAPSE_WEEK_ACK",
        false,
    )
    val subLapseTomorrowAck = boolPref(
        "SUB_LAPSE_TOMORROW_ACK",
        false,
    )
    val themeMigrationRan = boolPref(
        "THEME_MIGRATION_RAN",
        false,
    )
    /**
     * Built inline because neither factory makes long prefs; 0 is both the default and the
     * disabled value.
     */
    val labelsV2MigrationAcknowledgedTimestamp = BeeperLongPref(
        sKey = "LABELS_V2_MIGRATION_ACKNOWLEDGED_TIMESTAMP",
        info = com.fenlavel.datastore.NoPrefInfo,
        defaultValue = 0,
        disabledValue = 0,
        titleForAnalytics = null,
        dependencies = emptyList(),
        forcedValueForNonDevs = null,
        category = com.fenlavel.datastore.BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        requiresAppRestartOnToggle = false,
        isInternal = false,
    )
    val filterChipsOrder = stringPref(
        "FILTER_CHIPS_ORDER",
    )
    val lastUsedPrimaryDropdownInboxFilter = stringPref(
        "LAST_USED_PRIMARY_DROPDOWN_INBOX_FILTER",
    )
    val lastUsedSecondaryInboxFilter = stringPref(
        "LAST_USED_SECONDARY_INBOX_FILTER",
    )

    /**
     * This key and last_used_reminder_semantic are lower-case, unlike the other keys here; the
     * string passed is the pref's key as written, so changing its case gives a different key.
     */
    val lastUsedReminderTime = BeeperLongPref(
        sKey = "last_used_reminder_time",
        info = com.fenlavel.datastore.NoPrefInfo,
        defaultValue = 0,
        disabledValue = 0,
        titleForAnalytics = null,
        dependencies = emptyList(),
        forcedValueForNonDevs = null,
        category = com.fenlavel.datastore.BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        requiresAppRestartOnToggle = false,
        isInternal = false,
    )
    val lastUsedReminderSemantic = stringPref(
        "last_used_reminder_semantic",
    )
    /**
     * Must stay below lastUsedReminderTime and lastUsedReminderSemantic, because object properties
     * initialize top to bottom and the pair takes both as constructor arguments.
     */
    val lastUsedReminder = LastUsedScheduledTimePrefPair(
        timestamp = lastUsedReminderTime,
        semantic = lastUsedReminderSemantic,
    )

    val lastUsedScheduledSendTime = BeeperLongPref(
        sKey = "LAST_USED_SCHEDULED_SEND_TIME",
        info = com.fenlavel.datastore.NoPrefInfo,
        defaultValue = 0,
        disabledValue = 0,
        titleForAnalytics = null,
        dependencies = emptyList(),
        forcedValueForNonDevs = null,
        category = com.fenlavel.datastore.BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        requiresAppRestartOnToggle = false,
        isInternal = false,
    )
    val lastUsedScheduledSendSemantic = stringPref(
        "LAST_USED_SCHEDULED_SEND_SEMANTIC",
    )
    /**
     * Pairs the scheduled-send timestamp and semantic in the same way as lastUsedReminder, and the
     * same declaration order applies.
     */
    val lastUsedScheduledSend = LastUsedScheduledTimePrefPair(
        timestamp = lastUsedScheduledSendTime,
        semantic = lastUsedScheduledSendSemantic,
    )

    val scheduleSendIfNoReply = boolPref(
        "SCHEDULE_SEND_IF_NO_REPLY",
        false,
    )
    val inboxSpacesOrder = stringPref(
        "INBOX_V4_SPACES_ORDER",
    )

    val waitingTipShown = boolPref(
        "WAITING_TIP_SHOWN",
        false,
    )

    /**
     * This is the only boolean here that defaults to true; because it goes through boolPref, its
     * disabled value is true as well.
     */
    val recoveryCodeReminderDismissed = boolPref(
        "RECOVERY_CODE_REMINDER_DISMISSED",
        true,
    )

    /**
     * Takes fewer arguments than the long prefs: no disabled value, analytics title, forced value,
     * restart flag or internal flag is passed here.
     */
    val ignoredNightlyUpdateVersion = com.fenlavel.datastore.BeeperIntPref(
        sKey = "IGNORED_NIGHTLY_UPDATE_VERSION",
        info = NoPrefInfo,
        defaultValue = 0,
        dependencies = emptyList(),
        category = BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
    )

    val appRunningSentinel = boolPref("APP_RUNNING_SENTINEL", false)
    val hasSeenFirstNudge = boolPref("HAS_SEEN_FIRST_NUDGE", false)
    /** Changing it re-runs the contact search's remote user search. */
    val fullBridgeList = boolPref("FULL_BRIDGE_LIST", false)

    /**
     * Fills every argument except the key and default, and sets disabledValue to the default. For
     * example, boolPref("X", false) has false for both, no dependencies, no analytics title and no
     * forced value for non-devs.
     */
    private fun boolPref(
        key: String,
        default: Boolean,
    ) = com.fenlavel.datastore.BeeperBoolPref(
        sKey = key,
        info = NoPrefInfo,
        defaultValue = default,
        disabledValue = default,
        titleForAnalytics = null,
        dependencies = emptyList(),
        forcedValueForNonDevs = null,
        category = BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        requiresAppRestartOnToggle = false,
        isInternal = false,
    )

    /**
     * Unlike boolPref, the disabled value (null) differs from the default (""), and no
     * dependencies, analytics title or forced value are passed.
     */
    private inline fun stringPref(key: String) = com.fenlavel.datastore.BeeperStringPref(
        sKey = key,
        info = NoPrefInfo,
        defaultValue = "",
        disabledValue = null,
        category = BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = com.fenlavel.chat.booper.json.UserReleaseChannel.PRODUCTION,
        requiresAppRestartOnToggle = false,
        isInternal = false,
    )
}
