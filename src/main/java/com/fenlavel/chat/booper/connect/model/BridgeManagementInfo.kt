/*
 * Immutable holder of what bridge management needs for one chat network: its identity and label,
 * visibility, account and display flags. Only the setup status and notifications flag have
 * defaults, null and false, so every other field must be supplied.
 */
package com.fenlavel.chat.booper.connect.model

import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount

data class BridgeManagementInfo(
    val chatNetwork: Network,
    val key: String,
    val label: String,
    val bridgeSetupStatus: BridgeSetupStatus? = null,
    val notificationsDisabled: Boolean = false,
    val networkVisibility: ChatListVisibility,
    val subNetworkVisibility: List<SubNetworkVisibilityInfo>,
    val account: NetworkItemAccount?,
    val showInInbox: Boolean,
    val showMessagePreviews: Boolean,
)
