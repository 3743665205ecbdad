/*
 * Declares the app's DEV-category preferences as properties of a singleton. Plain toggles go
 * through boolPref, which creates each one with PrefRegistry.createBoolPref and records it in
 * allPrefs. Action entries go through addDevPref, which builds a BeeperActionPreference directly
 * and passes the name string as its sKey. Every toggle built here has a disabledValue equal to its
 * defaultValue and sessionProperty false, so toggles differ only in default, channel and
 * isDebugOnly.
 */
package com.fenlavel.datastore.prefs

import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.BeeperActionPreference
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.ResourcePreferenceInfo

/**
 * Every pref declared below is added to allPrefs when this object is first initialized; addDevPref
 * ones also go into PrefRegistry.regularPrefs.
 */
object DebugPrefs {
    /**
     * Must stay declared above every pref property. Object properties initialize in source order,
     * and boolPref and addDevPref add to this set while the later properties are being
     * initialized. A set declared further down would still be null when they run, and the add
     * would throw.
     */
    val allPrefs = mutableSetOf<BeeperPreference<*>>()

    /**
     * Uses every boolPref default: false both by default and when disabled, PRODUCTION channel,
     * and isDebugOnly true.
     */
    val showMediaSourceOverlay = boolPref(name = "DBG_SHOW_MEDIA_SOURCE_OVERLAY", title = R.string.pref_dbg_show_media_source_overlay_title)

    val showCvPagingInfo = boolPref(name = "DBG_SHOW_CV_PAGING_INFO", title = R.string.pref_dbg_show_cv_paging_info_title)

    /**
     * Like the other DBG_ toggles that pass no defaultValue, this starts false.
     */
    val delayInMemoryEcho = boolPref(name = "DBG_DELAY_IN_MEMORY_ECHO", title = R.string.pref_dbg_delay_in_memory_echo_title)
    val delaySearchResults = boolPref(name = "DBG_DELAY_SEARCH_RESULTS", title = R.string.pref_dbg_delay_search_results_title)

    /**
     * The PERF_ toggles take all boolPref defaults, so each is debug-only for PRODUCTION and
     * starts false.
     */
    val perfTestInventContacts = boolPref(name = "PERF_TEST_INVENT_CONTACTS", title = R.string.pref_test_invent_contacts_title)
    val perfTestInventLookups = boolPref(name = "PERF_TEST_INVENT_LOOKUPS", title = R.string.pref_test_invent_lookups_title)
    val perfTestInventRooms = boolPref(name = "PERF_TEST_INVENT_ROOMS", title = R.string.pref_test_invent_rooms_title)
    val perfTestSlowConvoOpen = boolPref(name = "PERF_TEST_SLOW_CONVO_OPEN", title = R.string.pref_test_slow_convo_open_title)
    val perfFrameDropCanary = boolPref(name = "PERF_FRAME_DROP_CANARY", title = R.string.pref_frame_drop_canary_title)

    /**
     * Adds a summary resource; every other argument falls back to the boolPref defaults.
     */
    val testSendFail = boolPref(
        name = "DBG_TEST_SEND_FAIL",
        title = R.string.pref_test_send_fail_title,
        summary = R.string.pref_test_send_fail_summary,
    )

    val preferWorkerless = boolPref(
        name = "DBG_TEST_WORKERLESS_DOWNLOADS",
        title = R.string.pref_prefer_workerless_title,
        summary = R.string.pref_prefer_workerless_summary,
    )

    val disableKeepAlive = boolPref(
        name = "DBG_DISABLE_KEEP_ALIVE",
        title = R.string.pref_disable_keepalive_title,
        summary = R.string.pref_disable_keepalive_summary,
    )

    val alwaysShowBridgeProfile = boolPref(
        name = "DBG_ALWAYS_SHOW_BRIDGE_PROFILE",
        title = R.string.pref_always_show_bridge_account_title,
        summary = R.string.pref_always_show_bridge_account_summary,
    )

    /**
     * boolPref reuses defaultValue true as the disabledValue, so this stays true when disabled as
     * well. It is the only DBG_ toggle here that starts on.
     */
    val allowArchiveV3Fallback = boolPref(
        name = "DBG_ALLOW_ARCHIVE_V3_FALLBACK",
        title = R.string.pref_archive_v3_fallback_title,
        summary = R.string.pref_archive_v3_fallback_summary,
        defaultValue = true,
    )

    val disableStartingPointCache = boolPref(
        name = "DBG_DISABLE_STARTING_POINT_CACHE",
        title = R.string.pref_disable_starting_point_cache_title,
        summary = R.string.pref_disable_starting_point_cache_summary,
    )

    /**
     * Action entry rather than a toggle. Through addDevPref it gets requiresAppRestartOnToggle
     * true and isInternal false, whereas the boolPref toggles default to debug-only.
     */
    val invalidateRoomBridgeEvent = addDevPref(
        name = "DBG_INVALIDATE_ROOM_BRIDGE_EVENT",
        title = R.string.invalidate_room_bridge_event_title,
        description = R.string.invalidate_room_bridge_event_summary,
    )

    /**
     * Same addDevPref path, so it also lands in PrefRegistry.regularPrefs, which no boolPref
     * toggle here is added to.
     */
    val invalidateRoomMembers = addDevPref(
        name = "DBG_INVALIDATE_ROOM_MEMBERS",
        title = R.string.invalidate_room_members_title,
        description = R.string.invalidate_room_members_summary,
    )

    // Prod debug channel settings
    val showNetworkRestrictionWarningInInbox = boolPref(
        name = "SHOW_NETWORK_RESTRICTION_WARNING_IN_INBOX",
        title = R.string.pref_show_restricted_background_data_in_inbox_title,
        summary = R.string.pref_show_restricted_background_data_in_inbox_summary,
        defaultValue = true,
        channel = UserReleaseChannel.PRODUCTION,
        isInternal = false,
    )

    // Specific for internal-build channel debugging
    val enableMultiAccountDevSupport = boolPref(
        name = "ENABLE_MULTI_ACCOUNT_DEV_SUPPORT",
        title = R.string.pref_enable_multi_account_dev_support_title,
        summary = R.string.pref_enable_multi_account_dev_support_summary,
        channel = UserReleaseChannel.INTERNAL,
        isInternal = true,
    )
    /**
     * INTERNAL channel with isDebugOnly true; isInternal restates the boolPref default explicitly.
     */
    val lottieForceSwRenderer = boolPref(
        name = "LOTTIE_FORCE_SW_RENDERER",
        title = R.string.pref_lottie_force_sw_renderer_title,
        summary = R.string.pref_lottie_force_sw_renderer_summary,
        channel = UserReleaseChannel.INTERNAL,
        isInternal = true,
    )
    /**
     * Same INTERNAL, debug-only setup as the two toggles above, starting false.
     */
    val disableAttachmentSearch = boolPref(
        name = "DISABLE_ATTACHMENT_SEARCH",
        title = R.string.pref_disable_attachment_search_title,
        summary = R.string.pref_disable_attachment_search_summary,
        channel = UserReleaseChannel.INTERNAL,
        isInternal = true,
    )

    // Always Production channel for Dev prefs.
    private fun addDevPref(name: String, title: Int, description: Int? = null) =
        BeeperActionPreference(
            sKey = name,
            info = ResourcePreferenceInfo(titleRes = title, descriptionRes = description),
            titleForAnalytics = null,
            dependencies = emptyList(),
            category = BeeperPreferenceCategory.DEV,
            channel = UserReleaseChannel.PRODUCTION,
            requiresAppRestartOnToggle = true,
            isInternal = false,
        ).also {
            // Runs during this object's initialization, so these entries are absent from
            // PrefRegistry.regularPrefs until DebugPrefs is first accessed.
            PrefRegistry.regularPrefs.add(it)
            // Puts the action entries in the same set as the toggles, so allPrefs covers both
            // kinds.
            allPrefs.add(it)
        }

    /**
     * Maps isInternal to isDebugOnly and passes defaultValue for both defaultValue and
     * disabledValue. A toggle made here therefore cannot have a disabled state that differs from
     * its starting value.
     */
    private fun boolPref(
        name: String,
        title: Int,
        summary: Int? = null,
        defaultValue: Boolean = false,
        channel: UserReleaseChannel = UserReleaseChannel.PRODUCTION,
        isInternal: Boolean = true,
    ): BeeperBoolPref {
        // Creation is delegated to PrefRegistry; only the returned pref is recorded locally.
        return PrefRegistry.createBoolPref(
            name = name,
            titleRes = title,
            summaryRes = summary,
            defaultValue = defaultValue,
            disabledValue = defaultValue,
            dependencies = emptyList(),
            category = BeeperPreferenceCategory.DEV,
            kind = BeeperPreferenceKind.APP_PREFERENCE,
            availableToChannel = channel,
            sessionProperty = false,
            isDebugOnly = isInternal,
        ).also {
            allPrefs.add(it)
        }
    }
}
