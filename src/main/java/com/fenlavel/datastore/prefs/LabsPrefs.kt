/*
 * Declares the Labs-category feature toggles, each built by registerBoolPref through
 * PrefRegistry.createBoolPref and recorded in a private set. allPrefs exposes that set as
 * PrefEntry.Plain values, and resetAll walks it to reset each pref at global scope. Properties
 * initialize top to bottom on first access to the object. The set must therefore come first, and
 * any pref named in another's dependencies must be declared above it. Every pref here is offered
 * to the PRODUCTION channel, and its default falls back to its disabledValue unless one is given.
 */
package com.fenlavel.datastore.prefs

import androidx.annotation.StringRes
import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.NotPrefDependency
import com.fenlavel.datastore.PrefDependency
import com.fenlavel.datastore.DisappearingMessageTimerPref
import com.fenlavel.datastore.NudgePreference
import com.fenlavel.datastore.PrefEnabledDependency

/**
 * Holds no state besides the registration set. Private toggles such as signalLocalEnabled and
 * hideInvites are still registered, so they appear in allPrefs and are reset by resetAll.
 */
public object LabsPrefs {
    /**
     * Filled only by registerBoolPref, once per property, during object initialization. A set
     * declared below any property would still be null when the first registerBoolPref call tries
     * to add to it.
     */
    private val allLabsPrefs = mutableSetOf<BeeperPreference<*>>()

    /**
     * Rebuilt on every read: each registered pref is mapped to a new PrefEntry.Plain and collected
     * into a fresh Set, so callers get a copy that later registrations do not change. Unlike the
     * ScopedPref mappers, Plain carries only the pref.
     */
    val allPrefs: Set<PrefEntry>
        get() = allLabsPrefs.map { PrefEntry.Plain(it) }.toSet()

    /**
     * Private, yet registered like the rest; its default and disabled values are both false, since
     * neither is passed.
     */
    private val signalLocalEnabled: BeeperBoolPref =
        registerBoolPref(
            name = "SIGNAL_LOCAL_ENABLED",
            titleRes = R.string.pref_local_signal_title,
            summaryRes = R.string.pref_local_signal_summary,
            titleForAnalytics = "Local Signal",
        )

    /**
     * Defaults throughout: starts false, no restart flag, not debug-only.
     */
    val advancedHapticFeedback: BeeperBoolPref =
        registerBoolPref(
            name = "ADVANCED_HAPTIC_FEEDBACK",
            titleRes = R.string.pref_advanced_haptic_feedback_title,
            summaryRes = R.string.pref_advanced_haptic_feedback_summary,
            titleForAnalytics = "Advanced haptic feedback",
        )

    /**
     * requiresAppRestartOnToggle true reaches createBoolPref as sessionProperty true.
     */
    val bypassDnd: BeeperBoolPref =
        registerBoolPref(
            name = "BYPASS_DND",
            titleRes = R.string.pref_bypass_dnd_title,
            summaryRes = R.string.pref_bypass_dnd_summary,
            titleForAnalytics = "Bypass DND",
            requiresAppRestartOnToggle = true,
        )

    /**
     * titleForAnalytics has no default in registerBoolPref, so this call must pass it even though
     * every other optional argument is left at its default.
     */
    val inlinedArchiveButton: BeeperBoolPref =
        registerBoolPref(
            name = "INLINED_ARCHIVE_BUTTON",
            titleRes = R.string.pref_archive_in_composer_title,
            summaryRes = R.string.pref_archive_in_composer_summary,
            titleForAnalytics = "Inlined Archive Button",
        )

    /**
     * Starts false with no restart flag.
     */
    val sendFromKeyboard: BeeperBoolPref =
        registerBoolPref(
            name = "SEND_FROM_KEYBOARD",
            titleRes = R.string.pref_enter_to_send_title,
            summaryRes = R.string.pref_enter_to_send_summary,
            titleForAnalytics = "Send from Keyboard button",
        )

    val flippyReactions: BeeperBoolPref =
        registerBoolPref(
            name = "FLIPPY_REACTIONS",
            titleRes = R.string.pref_flippy_reactions_title,
            summaryRes = R.string.pref_flippy_reactions_summary,
            titleForAnalytics = "Flippy Reactions",
        )

    /**
     * Starts false. No dependency links it to chatLock below; the two are independent.
     */
    val appLock: BeeperBoolPref =
        registerBoolPref(
            name = "APP_LOCK",
            titleRes = R.string.pref_app_lock_title,
            summaryRes = R.string.pref_app_lock_summary,
            titleForAnalytics = "App Lock",
        )

    /**
     * Independent toggle: default false, no restart flag.
     */
    val chatLock: BeeperBoolPref =
        registerBoolPref(
            name = "CHAT_LOCK",
            titleRes = R.string.pref_chat_lock_title,
            summaryRes = R.string.pref_chat_lock_summary,
            titleForAnalytics = "Chat Lock"
        )

    val noisyMode: BeeperBoolPref =
        registerBoolPref(
            name = "NOISY_MODE",
            titleRes = R.string.pref_noisy_mode_title,
            summaryRes = R.string.pref_noisy_mode_summary,
            titleForAnalytics = "Noisy mode",
        )

    val matrixSpaces: BeeperBoolPref =
        registerBoolPref(
            name = "MATRIX_SPACES",
            titleRes = R.string.pref_matrix_spaces_title,
            summaryRes = R.string.pref_matrix_spaces_summary,
            titleForAnalytics = "Matrix spaces",
        )

    /**
     * Worked default: defaultValue is null, so it falls back to disabledValue true and the pref
     * starts on; the restart flag makes sessionProperty true. Must stay above shareableImagePacks,
     * which reads it during initialization.
     */
    val stickerPacks: BeeperBoolPref =
        registerBoolPref(
            name = "STICKER_PACKS",
            titleRes = R.string.pref_sticker_packs_title,
            summaryRes = R.string.pref_sticker_packs_summary,
            titleForAnalytics = "Sticker packs",
            disabledValue = true,
            requiresAppRestartOnToggle = true
        )

    /**
     * Depends on stickerPacks through PrefEnabledDependency. If this were declared first,
     * stickerPacks would still be null when this dependency list is built.
     */
    val shareableImagePacks: BeeperBoolPref =
        registerBoolPref(
            name = "SHAREABLE_IMAGE_PACKS",
            titleRes = R.string.pref_shareable_image_packs_title,
            summaryRes = R.string.pref_shareable_image_packs_summary,
            titleForAnalytics = "Shareable Matrix image packs",
            dependencies = listOf(PrefEnabledDependency(stickerPacks)),
        )

    /**
     * The key string CONTACT_RENAMING_ENABLED differs from the property name; only the string is
     * passed to createBoolPref.
     */
    val contactRenaming: BeeperBoolPref =
        registerBoolPref(
            name = "CONTACT_RENAMING_ENABLED",
            titleRes = R.string.pref_contact_renaming_title,
            summaryRes = R.string.pref_contact_renaming_summary,
            titleForAnalytics = "Contact Renaming",
        )

    /**
     * disabledValue false restates the default, so it starts off; sessionProperty is true because
     * of the restart flag.
     */
    val bottomPins: BeeperBoolPref =
        registerBoolPref(
            name = "BOTTOM_PINS",
            titleRes = R.string.pref_bottom_pins_title,
            summaryRes = R.string.pref_bottom_pins_summary,
            titleForAnalytics = "Bottom Pins Toolbar",
            disabledValue = false,
            requiresAppRestartOnToggle = true
        )

    val bridgeLabels: BeeperBoolPref =
        registerBoolPref(
            name = "BRIDGE_LABELS",
            titleRes = R.string.pref_bridge_labels_title,
            summaryRes = R.string.pref_bridge_labels_summary,
            titleForAnalytics = "Bridge labels",
            requiresAppRestartOnToggle = true
        )

    /**
     * The key PULL_TO_REVEAL and the pull_to_search resources are passed unchanged, each under its
     * own name.
     */
    val pullToReveal: BeeperBoolPref =
        registerBoolPref(
            name = "PULL_TO_REVEAL",
            titleRes = R.string.pref_pull_to_search_title,
            summaryRes = R.string.pref_pull_to_search_summary,
            titleForAnalytics = "Pull to search",
            requiresAppRestartOnToggle = true
        )

    val preferFullResImagesInTimeline: BeeperBoolPref =
        registerBoolPref(
            name = "PREFER_FULL_RES_IMAGES_IN_TIMELINE",
            titleRes = R.string.pref_prefer_full_res_images_in_timeline_title,
            summaryRes = R.string.pref_prefer_full_res_images_in_timeline_summary,
            titleForAnalytics = "Prefer full-res images in timeline",
            requiresAppRestartOnToggle = true
        )

    /**
     * disabledValue true with no defaultValue, so it starts on, like stickerPacks.
     */
    val useAxrlottie: BeeperBoolPref =
        registerBoolPref(
            name = "USE_AXRLOTTIE",
            titleRes = R.string.pref_use_axrlottie_title,
            summaryRes = R.string.pref_use_axrlottie_summary,
            titleForAnalytics = "Use AXrLottie",
            disabledValue = true,
            requiresAppRestartOnToggle = true
        )

    val lagSync: BeeperBoolPref =
        registerBoolPref(
            name = "LAG_SYNC",
            titleRes = R.string.pref_lag_sync_title,
            summaryRes = R.string.pref_lag_sync_summary,
            titleForAnalytics = "Lag Sync",
            requiresAppRestartOnToggle = true,
        )

    /**
     * Explicit false matches the default, so sessionProperty stays false.
     */
    val cvJumpToDate: BeeperBoolPref =
        registerBoolPref(
            name = "CV_JUMP_TO_DATE",
            titleRes = R.string.pref_cv_jump_to_date_title,
            summaryRes = R.string.pref_cv_jump_to_date_summary,
            titleForAnalytics = "Jump to date",
            requiresAppRestartOnToggle = false,
        )

    val alwaysShowRateBeeper: BeeperBoolPref =
        registerBoolPref(
            name = "ALWAYS_SHOW_RATE_BEEPER",
            titleRes = R.string.pref_always_show_rate_beeper_title,
            summaryRes = R.string.pref_always_show_rate_beeper_summary,
            titleForAnalytics = "Always show 'Rate Beeper' components",
            requiresAppRestartOnToggle = true
        )

    /**
     * Starts on through the disabledValue fallback, with the restart flag set.
     */
    val fsvSwipeStackAnimation: BeeperBoolPref =
        registerBoolPref(
            name = "FSV_SWIPE_STACK_ANIMATION",
            titleRes = R.string.pref_fsv_stack_animation_title,
            summaryRes = R.string.pref_fsv_stack_animation_summary,
            titleForAnalytics = "Lightbox stack animation",
            disabledValue = true,
            requiresAppRestartOnToggle = true
        )

    /**
     * The only Labs toggle passed isInternal true, which becomes isDebugOnly. It still sits in
     * allPrefs and is reset by resetAll like the others.
     */
    val debugTransactions: BeeperBoolPref =
        registerBoolPref(
            name = "DEBUG_TRANSACTIONS",
            titleRes = R.string.pref_debug_database_title,
            summaryRes = R.string.pref_debug_database_desc,
            titleForAnalytics = "Debug database",
            isInternal = true,
            disabledValue = false,
            requiresAppRestartOnToggle = true,
        )

    val jumpToUnknownMessage: BeeperBoolPref =
        registerBoolPref(
            name = "JUMP_TO_UNKNOWN_MESSAGE",
            titleRes = R.string.pref_labs_jump_to_unknown_message_title,
            summaryRes = R.string.pref_labs_jump_to_unknown_message_summary,
            titleForAnalytics = "Jump to unknown message",
            requiresAppRestartOnToggle = true,
        )

    val batteryStats: BeeperBoolPref =
        registerBoolPref(
            name = "BATTERY_STATS",
            titleRes = R.string.pref_battery_stats_title,
            summaryRes = R.string.pref_battery_stats_summary,
            titleForAnalytics = "Battery stats",
            requiresAppRestartOnToggle = true
        )

    val notificationKeywords: BeeperBoolPref =
        registerBoolPref(
            name = "NOTIFICATION_KEYWORDS",
            titleRes = R.string.pref_notification_keywords_title,
            summaryRes = R.string.pref_notification_keywords_summary,
            titleForAnalytics = "Notification Keywords",
        )

    /**
     * Private, but must stay above hideInviteAvatars, whose dependency list references it while
     * this object initializes.
     */
    private val hideInvites: BeeperBoolPref =
        registerBoolPref(
            name = "HIDE_INVITES",
            titleRes = R.string.pref_hide_invites_title,
            summaryRes = R.string.pref_hide_invites_summary,
            titleForAnalytics = "Hide invites",
            requiresAppRestartOnToggle = true,
        )

    /**
     * The dependency wraps hideInvites's PrefEnabledDependency in NotPrefDependency. defaultValue
     * true and disabledValue false differ here: it starts on but takes false when disabled.
     */
    val hideInviteAvatars: BeeperBoolPref =
        registerBoolPref(
            name = "HIDE_INVITE_AVATARS",
            titleRes = R.string.pref_hide_invite_avatars_title,
            summaryRes = R.string.pref_hide_invite_avatars_summary,
            titleForAnalytics = "Hide invite avatars",
            dependencies = listOf(
                NotPrefDependency(PrefEnabledDependency(hideInvites))
            ),
            defaultValue = true,
            requiresAppRestartOnToggle = true,
        )

    val hideMediaInPublicMatrixRooms: BeeperBoolPref =
        registerBoolPref(
            name = "HIDE_MEDIA_IN_PUBLIC_MATRIX_ROOMS",
            titleRes = R.string.pref_hide_media_in_public_matrix_rooms_title,
            summaryRes = R.string.pref_hide_media_in_public_matrix_rooms_summary,
            titleForAnalytics = "Hide media in public Matrix rooms",
            requiresAppRestartOnToggle = true,
        )

    /**
     * titleForAnalytics is null. The dependency targets DisappearingMessageTimerPref, declared
     * outside this object, so the ordering rule here does not cover it.
     */
    val matrixMessageExpiry: BeeperBoolPref =
        registerBoolPref(
            name = "MATRIX_MESSAGE_EXPIRY",
            titleRes = R.string.pref_matrix_message_expiry_title,
            summaryRes = R.string.pref_matrix_message_expiry_summary,
            titleForAnalytics = null,
            dependencies = listOf(PrefEnabledDependency(DisappearingMessageTimerPref))
        )

    /**
     * Starts on via the disabledValue fallback, without a restart flag.
     */
    val formattedMessageComposeNative: BeeperBoolPref =
        registerBoolPref(
            name = "FORMATTED_MESSAGE_COMPOSE_NATIVE",
            titleRes = R.string.pref_formatted_message_compose_native_title,
            summaryRes = R.string.pref_formatted_message_compose_native_summary,
            disabledValue = true,
            titleForAnalytics = "Formatted Message Compose Native Rendering",
        )

    val devFormattedMessageQuickToggle: BeeperBoolPref =
        registerBoolPref(
            name = "DEV_FORMATTED_MESSAGE_QUICK_TOGGLE",
            titleRes = R.string.pref_formatted_message_compose_quick_toggle_title,
            summaryRes = R.string.pref_formatted_message_compose_quick_toggle_summary,
            titleForAnalytics = "Formatted Message Quick Toggle",
        )

    val shareTimezoneInUserProfile: BeeperBoolPref =
        registerBoolPref(
            name = "SHARE_TIMEZONE_IN_USER_PROFILE",
            titleRes = R.string.share_timezone_in_user_profile_title,
            summaryRes = R.string.share_timezone_in_user_profile_summary,
            titleForAnalytics = "Share Timezone",
        )

    /**
     * Starts on via disabledValue true; sessionProperty stays false.
     */
    val richMessageEdits: BeeperBoolPref =
        registerBoolPref(
            name = "RICH_MESSAGE_EDITS",
            titleRes = R.string.pref_rich_message_edits_title,
            summaryRes = R.string.pref_rich_message_edits_summary,
            titleForAnalytics = "Rich message edits",
            disabledValue = true,
        )

    /**
     * disabledValue false restates the default, so it starts off.
     */
    val notificationBatchWorker: BeeperBoolPref =
        registerBoolPref(
            name = "NOTIFICATION_BATCH_WORKER",
            titleRes = R.string.pref_notification_batch_worker_title,
            summaryRes = R.string.pref_notification_batch_worker_summary,
            titleForAnalytics = "Notification batch worker",
            disabledValue = false,
        )

    /**
     * Depends on NudgePreference, declared outside this object, and starts on via disabledValue
     * true.
     */
    val enableNudges: BeeperBoolPref =
        registerBoolPref(
            name = "ENABLE_NUDGES",
            titleRes = R.string.pref_enable_nudges_title,
            summaryRes = R.string.pref_enable_nudges_summary,
            titleForAnalytics = "Enable nudges",
            dependencies = listOf(PrefEnabledDependency(NudgePreference)),
            disabledValue = true,
        )

    /**
     * The upper-case property name matches the key string passed to createBoolPref.
     */
    val CONTACTS_SYNC: BeeperBoolPref =
        registerBoolPref(
            name = "CONTACTS_SYNC",
            titleRes = R.string.pref_contacts_sync_title,
            summaryRes = R.string.pref_contacts_sync_summary,
            titleForAnalytics = "Contacts sync",
        )

    val TEXT_TO_SPEECH: BeeperBoolPref =
        registerBoolPref(
            name = "TEXT_TO_SPEECH",
            titleRes = R.string.pref_text_to_speech_title,
            summaryRes = R.string.pref_text_to_speech_summary,
            titleForAnalytics = "Text to speech",
        )

    /** On unless turned off: thumbnails of animated media play by themselves. */
    val autoPlayAnimations: BeeperBoolPref =
        registerBoolPref(
            name = "AUTO_PLAY_ANIMATIONS",
            titleRes = R.string.pref_auto_play_animations_title,
            summaryRes = R.string.pref_auto_play_animations_summary,
            titleForAnalytics = "Auto-play animations",
            defaultValue = true,
        )

    /**
     * Resets every registered Labs pref, private ones included, one suspend call after another,
     * and only at PreferenceScope.GlobalScope. A throw from resetPref ends the loop and leaves the
     * remaining prefs unreset.
     */
    suspend fun resetAll(store: BooperDataStore) {
        // The order follows declaration: mutableSetOf keeps insertion order, and both map and
        // toSet preserve it.
        allPrefs.forEach { entry ->
            store.resetPref(entry.pref, PreferenceScope.GlobalScope)
        }
    }

    /**
     * A null dependencies argument becomes an empty list. Channel is fixed to PRODUCTION and
     * category to LABS, so callers can vary only the values, flags and dependencies.
     */
    private fun registerBoolPref(
        name: String,
        @StringRes titleRes: Int,
        @StringRes summaryRes: Int? = null,
        titleForAnalytics: String?,
        dependencies: List<PrefDependency>? = null,
        disabledValue: Boolean = false,
        defaultValue: Boolean? = null,
        isInternal: Boolean = false,
        requiresAppRestartOnToggle: Boolean = false,
    ): BeeperBoolPref {
        // Worked cases: hideInviteAvatars passes defaultValue true and leaves disabledValue false,
        // so createBoolPref gets default true and disabled false. stickerPacks passes only
        // disabledValue true, so both become true.
        val pref = PrefRegistry.createBoolPref(
            name = name,
            titleRes = titleRes,
            summaryRes = summaryRes,
            disabledValue = disabledValue,
            defaultValue = defaultValue ?: disabledValue,
            titleForAnalytics = titleForAnalytics,
            dependencies = dependencies ?: emptyList(),
            category = BeeperPreferenceCategory.LABS,
            kind = BeeperPreferenceKind.APP_PREFERENCE,
            availableToChannel = UserReleaseChannel.PRODUCTION,
            isDebugOnly = isInternal,
            sessionProperty = requiresAppRestartOnToggle
        )

        // Registration happens only after creation returns. If createBoolPref throws, nothing is
        // added and the exception propagates out of this object's initialization.
        allLabsPrefs.add(pref)

        return pref
    }
}
