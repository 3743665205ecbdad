package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.NoPrefInfo

/**
 * The switches the conversation screen reads: the chat lock (the Labs switch) and the hidden ones
 * the tree holds under no other name (network names in the context menu, message details, the
 * debug subtitle and slow-send notice, the account switcher, scheduled sending).
 */
object ConversationPrefs {
    val chatLock: BeeperBoolPref get() = LabsPrefs.chatLock

    val showNetworkNames = boolPref("CONVERSATION_SHOW_NETWORK_NAMES", false)
    val showMessageDetails = boolPref("CONVERSATION_SHOW_MESSAGE_DETAILS", false)
    val sendLaterEnabled = boolPref("CONVERSATION_SEND_LATER_ENABLED", true)
    val showAccountSwitcher = boolPref("DBG_SHOW_ACCOUNT_SWITCHER", false)
    private val bridgeDebugSubtitle = boolPref("DBG_SHOW_BRIDGE_DEBUG_SUBTITLE", false)
    private val artificialSlowSends = boolPref("DBG_ARTIFICIAL_SLOW_SENDS", false)

    fun showBridgeDebugSubtitle(): BeeperBoolPref = bridgeDebugSubtitle

    fun artificialSlowSends(): BeeperBoolPref = artificialSlowSends

    private fun boolPref(key: String, default: Boolean) = BeeperBoolPref(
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
}
