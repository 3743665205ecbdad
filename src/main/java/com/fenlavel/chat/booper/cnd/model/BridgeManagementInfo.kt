/*
 * Immutable record of one bridge's identity, state and inbox visibility; status may be null and
 * notifications default to enabled.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.cnd.ui.sheet.InboxVisibility

data class BridgeManagementInfo(
	val chatNetwork: Network,
	val key: String,
	val label: String,
	val status: Status? = null,
	val notificationsDisabled: Boolean = false,
	val networkVisibility: InboxVisibility,
	val subNetworkVisibility: List<SubNetworkVisibilityInfo>,
)
