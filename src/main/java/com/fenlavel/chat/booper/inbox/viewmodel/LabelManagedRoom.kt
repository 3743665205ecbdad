/*
 * Holds one room's display data for label management and exposes it through InboxItemInfo.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.bridge.protocols.BridgeSpec
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.inbox.view.InboxItemInfo

data class LabelManagedRoom(
    override val title: String,
    val avatar: AvatarType?,
    val chatFeature: BridgeSpec?,
    val roomId: String,
    val chatId: Int,
) : InboxItemInfo {
    /**
     * Set once at construction, so the subtitle always shows the room id.
     */
    override val subtitle: String = roomId

    override val avatarType: AvatarType?
        get() = avatar

    override val bridgeInfo: BridgeSpec?
        get() = chatFeature
}
