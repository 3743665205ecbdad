package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.cnd.ui.sheet.InboxVisibility

/**
 * A data structure representing a sub-network and its visibility settings within an inbox.
 *
 * @property id Unique identifier for the sub-network
 * @property name Human-readable name of the sub-network
 * @property inboxVisibility Current visibility setting for this sub-network in the inbox view
 */
data class SubNetworkVisibilityInfo(
    val id: String,
    val name: String,
    val inboxVisibility: InboxVisibility
)
