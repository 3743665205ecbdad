/*
 * Declares the app-level user preferences: each property is built by one of two private helpers
 * that pass fixed settings (GENERAL category, APP_PREFERENCE kind, PRODUCTION channel) to
 * PrefRegistry and record the result in allPrefs. Kotlin initializes the object's properties in
 * declaration order on first access to AppPrefs. So allPrefs is filled only once something touches
 * this object, and it must be declared before any registration. Some preferences list dependencies
 * on earlier properties here or on imported preference objects.
 */
package com.fenlavel.datastore.prefs

import androidx.annotation.StringRes
import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.AnyPrefDependency
import com.fenlavel.datastore.ArchiveAsUnread
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.NotPrefDependency
import com.fenlavel.datastore.PrefDependency
import com.fenlavel.datastore.ResourcePreferenceInfo
import com.fenlavel.datastore.StealthModePreference
import com.fenlavel.datastore.TranscriptionsPreference
import com.fenlavel.datastore.PrefEnabledDependency

/**
 * Being a Kotlin object, every property below is created once, lazily, on first use of AppPrefs,
 * in the order written.
 */
public object AppPrefs {
    /**
     * Each register helper adds the pref it creates to this set, so it reflects every registration
     * that has run. It must stay above the first register call: property initializers run top to
     * bottom, and a later declaration would still be null when registerBoolPref calls add.
     */
    val allPrefs = mutableSetOf<BeeperPreference<*>>()

    /**
     * Only disabledValue is given, so registerBoolPref also uses true as the default value.
     */
    val autoCopyOtpCodes: BeeperBoolPref =
        registerBoolPref(
            name = "AUTO_COPY_OTP_CODES",
            titleRes = R.string.pref_auto_copy_otp_title,
            titleForAnalytics = "Auto Copy OTP Codes",
            disabledValue = true
        )

    val notifyOnMessageRequest: BeeperBoolPref =
        registerBoolPref(
            name = "NOTIFY_ON_MESSAGE_REQUEST",
            titleRes = R.string.pref_notify_on_message_request_title,
            summaryRes = R.string.pref_notify_on_message_request_summary,
            titleForAnalytics = "Notify On Message Request",
            disabledValue = true,
        )

    val bgMediaDownloads: BeeperBoolPref =
        registerBoolPref(
            name = "BG_MEDIA_DOWNLOADS",
            titleRes = R.string.pref_auto_download,
            titleForAnalytics = "Background Media Download",
            disabledValue = true,
        )

    /**
     * Refers to bgMediaDownloads, which must be declared above; if moved below, the dependency
     * would capture a not-yet-initialized null reference.
     */
    val bgMediaWifiOnly: BeeperBoolPref =
        registerBoolPref(
            name = "BG_MEDIA_WIFI_ONLY",
            titleRes = R.string.pref_auto_download_wifi_only,
            titleForAnalytics = "Wifi Only Background Download",
            disabledValue = true,
            dependencies = listOf(PrefEnabledDependency(bgMediaDownloads)),
        )

    /**
     * Both bgMediaDownloads and bgMediaWifiOnly are declared earlier, so they are initialized
     * here. The single AnyPrefDependency wraps two alternatives: bgMediaDownloads' enabled
     * dependency negated by NotPrefDependency, and bgMediaWifiOnly's enabled dependency. The
     * spread of a PrefDependency array only fixes the list's element type to the common supertype.
     */
    val foregroundMediaDownloads: BeeperBoolPref =
        registerBoolPref(
            name = "FOREGROUND_MEDIA_DOWNLOADS",
            titleRes = R.string.pref_auto_download_foreground_title,
            summaryRes = R.string.pref_auto_download_foreground_summary,
            titleForAnalytics = "Foreground Media Downloads",
            disabledValue = true,
            dependencies = listOf(
                AnyPrefDependency(
                    listOf(
                        *arrayOf<PrefDependency>(NotPrefDependency(PrefEnabledDependency(bgMediaDownloads)), PrefEnabledDependency(bgMediaWifiOnly))
                    )
                )
            )
        )

    val dataSavingMode: BeeperBoolPref =
        registerBoolPref(
            name = "DATA_SAVING_MODE",
            titleRes = R.string.pref_data_saving_mode_title,
            titleForAnalytics = "Data Saving Mode",
            disabledValue = false,
        )

    val pauseAudioInBackground: BeeperBoolPref =
        registerBoolPref(
            name = "PAUSE_AUDIO_IN_BACKGROUND",
            titleRes = R.string.pref_pause_audio_in_background_title,
            summaryRes = R.string.pref_pause_audio_in_background_description,
            titleForAnalytics = "Pause Background Audio",
            disabledValue = false,
        )

    val muteSounds: BeeperBoolPref =
        registerBoolPref(
            name = "MUTE_SOUNDS",
            titleRes = R.string.pref_sounds_muted_title,
            titleForAnalytics = "Mute Sounds",
            disabledValue = false,
        )

    val tidySocialPreviews: BeeperBoolPref =
        registerBoolPref(
            name = "TIDY_SOCIAL_PREVIEWS",
            titleRes = R.string.pref_simple_social_previews,
            summaryRes = R.string.pref_simple_social_summary,
            titleForAnalytics = "Simple Social Previews",
            disabledValue = true,
        )

    /**
     * String prefs have no disabled value, only a default, and registerStringPref always registers
     * them without dependencies.
     */
    val doubleTapToReactEmoji: BeeperStringPref =
        registerStringPref(
            name = "DOUBLE_TAP_TO_REACT_EMOJI",
            titleRes = R.string.pref_double_tap_to_react_emoji_title,
            summaryRes = R.string.pref_double_tap_to_react_emoji_summary,
            defaultValue = "❤",
            titleForAnalytics = "Double-tap Message Reaction",
        )

    val useSystemFont: BeeperBoolPref =
        registerBoolPref(
            name = "USE_SYSTEM_FONT",
            titleRes = R.string.pref_use_system_font_title,
            summaryRes = R.string.pref_use_system_font_summary,
            titleForAnalytics = "Use System Font",
            disabledValue = false,
        )

    val enableTwoPaneLayout: BeeperBoolPref =
        registerBoolPref(
            name = "ENABLE_TWO_PANE_LAYOUT",
            titleRes = R.string.pref_enable_two_pane_layout_title,
            summaryRes = R.string.pref_enable_two_pane_layout_summary,
            titleForAnalytics = "Enable Two Pane Layout",
            disabledValue = true,
        )

    val replyClosesThreadView: BeeperBoolPref =
        registerBoolPref(
            name = "REPLY_CLOSES_THREAD_VIEW",
            titleRes = R.string.pref_immediate_reply_exit_title,
            summaryRes = R.string.pref_immediate_reply_exit_summary,
            titleForAnalytics = "Immediate reply exit",
            disabledValue = false,
        )

    val showDeletedMessages: BeeperBoolPref =
        registerBoolPref(
            name = "SHOW_DELETED_MESSAGES",
            titleRes = R.string.pref_show_deleted_messages_title,
            summaryRes = R.string.pref_show_deleted_messages_summary,
            titleForAnalytics = "Show deleted messages",
            disabledValue = true,
        )

    val archiveOnReminderSet: BeeperBoolPref =
        registerBoolPref(
            name = "ARCHIVE_ON_REMINDER_SET",
            titleRes = R.string.pref_archive_on_reminder_set_title,
            summaryRes = R.string.pref_archive_on_reminder_set_summary,
            titleForAnalytics = "Archive On Reminder Set",
            disabledValue = false,
        )

    val autoArchiveSettings: BeeperStringPref =
        registerStringPref(
            name = "AUTO_ARCHIVE_SETTINGS",
            titleRes = R.string.pref_auto_archive_title,
            summaryRes = R.string.pref_auto_archive_summary,
            defaultValue = "",
            titleForAnalytics = "Auto Archive Settings",
        )

    val unansweredDmsOnly: BeeperBoolPref =
        registerBoolPref(
            name = "UNANSWERED_DMS_ONLY",
            titleRes = R.string.pref_unanswered_dms_only_title,
            summaryRes = R.string.pref_unanswered_dms_only_summary,
            titleForAnalytics = "Unanswered DMS Only",
            disabledValue = true,
        )

    /**
     * The only preference here whose default differs from its disabled value. defaultValue true
     * goes through unchanged, while disabledValue stays false. It depends on ArchiveAsUnread, an
     * imported object that is not declared in AppPrefs, so declaration order here does not affect
     * it.
     */
    val readOnArchive: BeeperBoolPref =
        registerBoolPref(
            name = "READ_ON_ARCHIVE",
            titleRes = R.string.pref_read_on_archive_title,
            summaryRes = R.string.pref_read_on_archive_summary,
            titleForAnalytics = "Read On Archive",
            dependencies = listOf(PrefEnabledDependency(ArchiveAsUnread)),
            disabledValue = false,
            defaultValue = true,
        )

    /**
     * Neither disabledValue nor defaultValue is passed, so both fall back to false in
     * registerBoolPref. The title uses the summary string resource, and no summaryRes is given.
     */
    val stealthMode: BeeperBoolPref =
        registerBoolPref(
            name = "STEALTH_MODE",
            titleRes = R.string.pref_stealth_mode_summary,
            titleForAnalytics = "Stealth mode",
            dependencies = listOf(PrefEnabledDependency(StealthModePreference)),
        )

    /**
     * Shares the StealthModePreference dependency with stealthMode but passes disabledValue true,
     * so its default is true, unlike stealthMode's false.
     */
    val sendTypingIndicators: BeeperBoolPref =
        registerBoolPref(
            name = "SEND_TYPING_INDICATORS",
            titleRes = R.string.pref_send_typing_indicators_title,
            titleForAnalytics = "Send typing indicators",
            dependencies = listOf(PrefEnabledDependency(StealthModePreference)),
            disabledValue = true
        )

    /**
     * Gated on the imported TranscriptionsPreference; default and disabled value are both false.
     */
    val autoTranscribeAudioMessages: BeeperBoolPref =
        registerBoolPref(
            name = "AUTO_TRANSCRIBE_AUDIO_MESSAGES",
            titleRes = R.string.pref_auto_transcribe_audio_messages_title,
            summaryRes = R.string.pref_auto_transcribe_audio_messages_summary,
            titleForAnalytics = "Auto transcribe audio messages",
            dependencies = listOf(PrefEnabledDependency(TranscriptionsPreference)),
            disabledValue = false
        )

    val allowLocalBridgeMediaDeletion: BeeperBoolPref =
        registerBoolPref(
            name = "ALLOW_LOCAL_BRIDGE_MEDIA_DELETION",
            titleRes = R.string.pref_allow_local_bridge_media_deletion_title,
            summaryRes = R.string.pref_allow_local_bridge_media_deletion_description,
            titleForAnalytics = "Allow Local Bridge Media Deletion",
            disabledValue = false,
        )

    /**
     * Relies on every default: no summary, no dependencies, disabled and default value false.
     */
    val waCommunitiesAsSpaces: BeeperBoolPref =
        registerBoolPref(
            name = "WA_COMMUNITIES_AS_SPACES",
            titleRes = R.string.pref_wa_communities_as_spaces_title,
            titleForAnalytics = "WhatsApp Communities as spaces",
        )

    val tgTopicsAsSpaces: BeeperBoolPref =
        registerBoolPref(
            name = "TG_TOPICS_AS_SPACES",
            titleRes = R.string.pref_tg_topics_as_spaces_title,
            titleForAnalytics = "Telegram Topics as spaces"
        )

    val conversationPickUp: BeeperBoolPref =
        registerBoolPref(
            name = "CONVERSATION_PICK_UP",
            titleRes = R.string.pref_quick_conversation_switcher_title,
            summaryRes = R.string.pref_quick_conversation_switcher_summary,
            titleForAnalytics = "Quick conversation switcher",
            disabledValue = false
        )

    /**
     * Builds a boolean preference with fixed category, kind, channel and flags, adds it to
     * allPrefs, and returns the same instance for the property. Callers set only naming, display
     * resources, dependencies and the two values.
     */
    private fun registerBoolPref(
        name: String,
        @StringRes titleRes: Int,
        @StringRes summaryRes: Int? = null,
        titleForAnalytics: String,
        dependencies: List<PrefDependency>? = null,
        disabledValue: Boolean = false,
        defaultValue: Boolean? = null,
    ): BeeperBoolPref {
        // A null defaultValue falls back to disabledValue, so most prefs start at their disabled
        // value. For example, notifyOnMessageRequest passes only disabledValue = true and gets
        // default true. A null dependencies list becomes empty, and every bool pref here gets
        // isDebugOnly false and sessionProperty true.
        val pref = PrefRegistry.createBoolPref(
            name = name,
            titleRes = titleRes,
            summaryRes = summaryRes,
            disabledValue = disabledValue,
            defaultValue = defaultValue ?: disabledValue,
            titleForAnalytics = titleForAnalytics,
            dependencies = dependencies ?: emptyList(),
            category = BeeperPreferenceCategory.GENERAL,
            kind = BeeperPreferenceKind.APP_PREFERENCE,
            availableToChannel = UserReleaseChannel.PRODUCTION,
            isDebugOnly = false,
            sessionProperty = true
        )

        // This registration is the only way a pref enters allPrefs. A preference created through
        // PrefRegistry directly, bypassing this helper, would be missing from the set.
        allPrefs.add(pref)

        return pref
    }

    /**
     * Unlike registerBoolPref, summaryRes has no default here, so each caller must state it even
     * when it is null. No dependencies parameter is offered.
     */
    private fun registerStringPref(
        name: String,
        @StringRes titleRes: Int,
        @StringRes summaryRes: Int?,
        defaultValue: String,
        titleForAnalytics: String,
    ): BeeperStringPref {
        // Title and summary are wrapped together in ResourcePreferenceInfo rather than passed
        // separately as in the bool path. Dependencies are always empty, and isDebugOnly and
        // sessionProperty are not passed.
        val pref = PrefRegistry.createStringPref(
            name = name,
            displayInfo = ResourcePreferenceInfo(titleRes, summaryRes),
            defaultValue = defaultValue,
            titleForAnalytics = titleForAnalytics,
            dependencies = emptyList(),
            category = BeeperPreferenceCategory.GENERAL,
            kind = BeeperPreferenceKind.APP_PREFERENCE,
            availableToChannel = UserReleaseChannel.PRODUCTION,
        )

        // Added to the same set as the bool prefs, so allPrefs holds both kinds under the
        // BeeperPreference<*> element type.
        allPrefs.add(pref)

        return pref
    }
}
