package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import com.fenlavel.chat.booper.connect.model.Network

/** The bridge header preview's content: a connected WhatsApp bridge. */
object `ComposableSingletons$BridgeManagementUIKt` {
    val `lambda$2005137560`: Function2<Composer, Int, Unit> = { composer, _ ->
        BridgeManagementUI(
            BridgeManagementInfo(
                chatNetwork = Network.Cloud.WhatsApp,
                key = Network.Cloud.WhatsApp.bridgeKey,
                label = Network.Cloud.WhatsApp.titleLabel,
                networkVisibility = ChatListVisibility.ShowAll,
                subNetworkVisibility = emptyList(),
                account = null,
                showInInbox = true,
                showMessagePreviews = true,
            ),
            BridgeStatus.Connected(0L),
            composer,
            0,
        )
    }
}
