package com.fenlavel.datastore

import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.prefs.LabsPrefs

/** The Labs screen and its row lambdas name a boolean preference a pref key. */
typealias PrefKey = BeeperBoolPref

/**
 * The preference keys under the names the Labs screen, the bug report and a few screens give
 * them. Most are the registries' own preferences: the Labs screen's numbered toggles are the Labs
 * registry's preferences in declaration order, its internal toggles the debug registry's; the
 * keys that no registry declares are hidden preferences of their own.
 */
object BooperPrefKeys {
    /** The Labs registry keeps this one private; it is found in its list by name. */
    val LOCAL_SIGNAL: PrefKey = LabsPrefs.allPrefs.map { it.pref }
        .first { it.sKey == "SIGNAL_LOCAL_ENABLED" } as PrefKey
    val CONTACT_RENAMING: PrefKey get() = LabsPrefs.contactRenaming

    val LABS_TOGGLE_1: PrefKey get() = LabsPrefs.advancedHapticFeedback
    val LABS_TOGGLE_2: PrefKey get() = LabsPrefs.bypassDnd
    val LABS_TOGGLE_3: PrefKey get() = LabsPrefs.inlinedArchiveButton
    val LABS_TOGGLE_4: PrefKey get() = LabsPrefs.sendFromKeyboard
    val LABS_TOGGLE_5: PrefKey get() = LabsPrefs.flippyReactions
    val LABS_TOGGLE_6: PrefKey get() = LabsPrefs.appLock
    val LABS_TOGGLE_7: PrefKey get() = LabsPrefs.chatLock
    val LABS_TOGGLE_8: PrefKey get() = LabsPrefs.noisyMode
    val LABS_TOGGLE_9: PrefKey get() = LabsPrefs.matrixSpaces
    val LABS_TOGGLE_10: PrefKey get() = LabsPrefs.stickerPacks
    val LABS_TOGGLE_11: PrefKey get() = LabsPrefs.shareableImagePacks

    val INTERNAL_TOGGLE_1: PrefKey get() = DebugPrefs.showMediaSourceOverlay
    val INTERNAL_TOGGLE_2: PrefKey get() = DebugPrefs.showCvPagingInfo
    val INTERNAL_TOGGLE_3: PrefKey get() = DebugPrefs.delayInMemoryEcho
    /** The debug registry's toggle that asks for a restart. */
    val RESTART_REQUIRED_TOGGLE: PrefKey get() = DebugPrefs.allowArchiveV3Fallback
    val INTERNAL_TOGGLE_4: PrefKey get() = DebugPrefs.delaySearchResults
    val INTERNAL_TOGGLE_5: PrefKey get() = DebugPrefs.perfTestSlowConvoOpen
    val INTERNAL_TOGGLE_6: PrefKey get() = DebugPrefs.testSendFail
    val INTERNAL_TOGGLE_7: PrefKey get() = DebugPrefs.preferWorkerless
    val INTERNAL_TOGGLE_8: PrefKey get() = DebugPrefs.disableKeepAlive

    val lagSyncEnabled: PrefKey get() = LabsPrefs.lagSync
    val sendFromKeyboardButtonEnabled: PrefKey get() = LabsPrefs.sendFromKeyboard
    val matrixSpaceFilters: PrefKey get() = LabsPrefs.matrixSpaces
    /** The attachments' debug overlay. */
    val SHOW_DELIVERY_STATUS: PrefKey get() = DebugPrefs.showMediaSourceOverlay

    val linkPreviews: PrefKey = hidden("LINK_PREVIEWS", "Link previews", true)
    val messagePreviews: PrefKey = hidden("MESSAGE_PREVIEWS", "Message previews", true)
    val compactMode: PrefKey = hidden("COMPACT_MODE", "Compact mode", false)
    val unifiedInbox: PrefKey = hidden("UNIFIED_INBOX", "Unified inbox", false)
    val showArchived: PrefKey = hidden("SHOW_ARCHIVED", "Show archived chats", false)
    val swipeActions: PrefKey = hidden("SWIPE_ACTIONS", "Swipe actions", true)
    val incognitoKeyboard: PrefKey = hidden("INCOGNITO_KEYBOARD", "Incognito keyboard", false)
    val LocalSummary: PrefKey = hidden("LOCAL_SUMMARY", "Summarize unread chats", false)
    val SORT_CONTACTS: PrefKey = hidden("SORT_CONTACTS", "Sort contacts", false)

    private fun hidden(name: String, title: String, defaultValue: Boolean) = BeeperBoolPref(
        sKey = name,
        info = HardcodedPrefInfo(title, null),
        defaultValue = defaultValue,
        disabledValue = null,
        titleForAnalytics = title,
        dependencies = emptyList(),
        forcedValueForNonDevs = null,
        category = BeeperPreferenceCategory.HIDDEN,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = UserReleaseChannel.PRODUCTION,
        requiresAppRestartOnToggle = false,
        isInternal = false,
    )
}
