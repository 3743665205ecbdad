/*
 * Renders the settings page for one connected bridge account from a ManagingBridge sheet state.
 * Every user change goes to ConnectViewModel as a ConnectEvent. A scrolling column shows the
 * avatar, account rows, display switches and device lists. A delete surface is layered at the
 * bottom of the same Box. The column ends with a spacer of the height also passed to the delete
 * content, so its last rows can scroll clear of that surface. Only the inbox switch keeps local
 * Compose state, and the notification switch reflects the account info directly.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.connect.model.BridgeSetting
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.model.SubNetworkVisibilityInfo
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility
import com.fenlavel.chat.booper.connect.ui.sheet.DeleteAction
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDevice

import components.SwitchListItem
import icons.AccountIcon

import kotlin.collections.firstOrNull

/**
 * Keeps the state, the view model and the bottom reserve as constructor fields. The UI is produced
 * only when the instance is invoked, so callers construct it and call it in one expression.
 */
class ManagingBridgeContent(
    private val currentSheetState: ConnectSheetState.ManagingBridge,
    private val viewModel: ConnectViewModel,
    private val signOutButtonSurfaceHeight: Float
) {
    @Composable
    operator fun invoke() {
        val managingBridge: ConnectSheetState.ManagingBridge = currentSheetState
        val connectViewModel: ConnectViewModel = viewModel
        val bottomPadding: Float = signOutButtonSurfaceHeight
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(11.dp))
                // The heading name prefers identifier and falls back to ownerName. It is the empty
                // string when the account is null or both fields are null.
                val accountName: String = managingBridge.info.account?.identifier ?: managingBridge.info.account?.ownerName.orEmpty()
                val avatarUrl: String? = managingBridge.info.account?.avatar
                ProfileAvatar(accountName, avatarUrl, true, {})
                Spacer(Modifier.height(47.dp))
                // Each account row appears only when its field is non-null. The orEmpty inside is
                // there only to satisfy the String type after that check.
                if (managingBridge.info.account?.ownerName != null) {
                    val contentDescription: String = stringResource(R.string.phone_number)
                    val owner: String = managingBridge.info.account?.ownerName.orEmpty()
                    NetworkSettingsListItem(AccountIcon.get(), contentDescription, owner, {})
                }
                if (managingBridge.info.account?.identifier != null) {
                    val contentDescription: String = stringResource(R.string.username)
                    val phone: String = managingBridge.info.account?.identifier.orEmpty()
                    NetworkSettingsListItem(Icons.Outlined.Phone, contentDescription, phone, {})
                }
                NetworkSettingsDivider()
                NetworkSettingsSectionTitle(stringResource(R.string.display_settings))
                val showInInbox: Boolean = managingBridge.info.showInInbox
                // Keyed on showInInbox, this state survives recompositions and is rebuilt only
                // when the view model reports a new showInInbox. A change to the first workspace's
                // visibility alone does not reset it.
                val showInInboxStateValue: MutableState<Boolean> = remember(showInInbox) {
                    var initialValue: Boolean = managingBridge.info.showInInbox
                    // For Slack the switch follows the visibility of the first workspace.
                    if (managingBridge.info.chatNetwork.bridgeKey.contains("slack")) {
                        // An empty workspace list leaves the account-level showInInbox as the
                        // initial value.
                        val subNetworkVisibilityInfo: SubNetworkVisibilityInfo? = managingBridge.info.subNetworkVisibility.firstOrNull()
                        if (subNetworkVisibilityInfo != null) {
                            initialValue = when (subNetworkVisibilityInfo.chatListVisibility) {
                                ChatListVisibility.DoNotShow -> false
                                ChatListVisibility.ShowAll, ChatListVisibility.ShowDms -> true
                            }
                        }
                    }
                    mutableStateOf(initialValue)
                }
                if (managingBridge.info.chatNetwork !is Network.Cloud.Beeper) {
                    SwitchListItem(
                        null,
                        { Text("Show in inbox") },
                        { Text("Show chats from this account in your inbox") },
                        true,
                        showInInboxStateValue.value,
                        { checked ->
                            showInInboxStateValue.value = checked
                            // Slack applies the visibility to every workspace, other networks to the whole account.
                            if (managingBridge.info.chatNetwork.bridgeKey.contains("slack")) {
                                // The switch flips locally before any event is sent. With no
                                // workspaces, the loop sends nothing, so the new switch position
                                // is then not reflected in the view model.
                                val visibility = if (checked) ChatListVisibility.ShowAll else ChatListVisibility.DoNotShow
                                managingBridge.info.subNetworkVisibility.forEach { subNet ->
                                    connectViewModel.handle(ConnectEvent.ChangeInboxVisibility(managingBridge.info.key, managingBridge.info.account?.accountId, subNet.id, visibility))
                                }
                            } else {
                                // A Discord bridge turned on maps to ShowDms rather than ShowAll,
                                // and null is sent as the sub-network id. For example, checking on
                                // Discord sends ShowDms, while unchecking any non-Slack bridge
                                // sends DoNotShow.
                                val visibility2 = if (checked) {
                                    if (managingBridge.info.chatNetwork.bridgeKey.contains("discord")) ChatListVisibility.ShowDms else ChatListVisibility.ShowAll
                                } else {
                                    ChatListVisibility.DoNotShow
                                }
                                connectViewModel.handle(ConnectEvent.ChangeInboxVisibility(managingBridge.info.key, managingBridge.info.account?.accountId, null, visibility2))
                            }
                        }
                    )
                }
                // Unlike the inbox switch, this one has no local state. It shows the negation of
                // notificationsDisabled straight from info, and its callback ignores the new value
                // and sends a toggle event. The switch therefore moves only after the view model
                // updates notificationsDisabled.
                val isChecked: Boolean = !managingBridge.info.notificationsDisabled
                SwitchListItem(
                    null,
                    { Text("Notifications") },
                    { Text("Get notified about new messages from this account") },
                    true,
                    isChecked,
                    { _ ->
                        connectViewModel.handle(ConnectEvent.SettingToggled(managingBridge.info.key, BridgeSetting.Notifications))
                    }
                )
                NetworkSettingsDivider()
                // The cast below relies on this null check. A null thisDevice skips the heading
                // and the row together.
                val hasThisDevice = managingBridge.info.account?.thisDevice != null
                if (hasThisDevice) {
                    NetworkSettingsSectionTitle(stringResource(R.string.thisDevice))
                    NetworkSettingsDeviceItem(managingBridge.info.account?.thisDevice as NetworkItemDevice)
                }
                // A null or empty devices list hides the section heading as well as the rows.
                val hasDevices = (managingBridge.info.account?.devices.orEmpty().isNotEmpty())
                if (hasDevices) {
                    NetworkSettingsSectionTitle(stringResource(R.string.logged_in_devices))
                    managingBridge.info.account?.devices.orEmpty().forEach { dev ->
                        NetworkSettingsDeviceItem(dev)
                    }
                }
                // This uses the same value passed to DeleteSheetContent below, so the last device
                // rows can scroll above the overlaid delete surface. With 80f from
                // ChatAccountsScreenContent, this is 80.dp.
                Spacer(Modifier.height(bottomPadding.dp))
            }
            // Remembered outside the column, so the pending delete action survives recomposition.
            // It is handed to DeleteSheetContent as shared mutable state.
            val deleteActionState: MutableState<DeleteAction?> = remember { mutableStateOf(null) }
            if (managingBridge.info.chatNetwork !is Network.Cloud.Beeper) {
                // Aligned BottomCenter in the Box, this surface is drawn over the scrolling column
                // rather than below it.
                Surface(modifier = Modifier.align(Alignment.BottomCenter)) {
                    DeleteSheetContent(bottomPadding, managingBridge, deleteActionState, connectViewModel)
                }
            }
        }
    }
}
