/*
 * Renders BridgeManagementUI in the Compose preview with one fixed BridgeManagementInfo, so the
 * sheet can be viewed without a live account or bridge.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import com.fenlavel.chat.booper.connect.model.Network

@Composable
@Preview
fun BridgeManagementUIPreview() {
    // The sheet gets a BridgeAuthFailure status with the disconnected title, ShowAll visibility,
    // auto-forward off with no counts or previous state, and a null onDismissOverride.
    BridgeManagementUI(
        bridgeManagementInfo = BridgeManagementInfo(
            network = Network.Local(
                id = "a",
                name = "b",
                protocolID = "c",
                iconResId = R.drawable.ic_gchat_network_24,
                iconResIdBrand = R.drawable.ic_gchat_network_24,
                instanceId = "f",
            ),
            accountID = "",
            accountDisplayName = "Something named by Google",
            status = BridgeStatus.BridgeAuthFailure(0L, title = R.string.bridge_management_disconnected, text = "Unknown error"),
            chatListVisibility = ChatListVisibility.ShowAll,
            chatsToForwardCounts = emptyList(),
            previousAutoForwardState = null,
            autoForwardEnabled = false,
            isGeneric = false,
        ),
        onDismissOverride = null
    )
}
