package com.fenlavel.chat.booper.inbox.view

import app.bridge.protocols.BridgeSpec
import com.fenlavel.avatars.AvatarType

/** An inbox row's item as the row composables draw it: title and subtitle, avatar and network. */
interface InboxItemInfo {
    val title: String
    val subtitle: String
    val avatarType: AvatarType?
    val bridgeInfo: BridgeSpec?
}
