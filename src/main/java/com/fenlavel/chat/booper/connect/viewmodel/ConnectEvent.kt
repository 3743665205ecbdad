/*
 * Defines the closed set of events the connect screens send to their view model: account and
 * network selection, login steps, inbox visibility rules, bridge deletion, restart and reconnect,
 * setting toggles and simple clicks. Because the interface is sealed, a when over ConnectEvent can
 * cover every case without an else branch. Most events are data classes or data objects, so they
 * compare by value, while NetworkSelected and its two subclasses are plain classes and compare by
 * identity.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import app.auth.AuthRequirements
import com.fenlavel.chat.booper.connect.model.BridgeSetting
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility
import com.fenlavel.chat.booper.connect.ui.sheet.DeleteAction

// A reconnect's own account id wins; otherwise the selected account's id is used.
val ConnectEvent.NetworkSelected.accountId: String?
    get() = (this as? ConnectEvent.NetworkSelected.Reconnect)?.accountId ?: account?.accountId

sealed interface ConnectEvent {
    data class InitiateWebviewLogin(
        val network: Network,
        val authRequirements: AuthRequirements?,
    ) : ConnectEvent

    /**
     * This class can be created directly as well as through its subclasses; a direct instance has
     * no accountId of its own, so the extension above returns account.accountId.
     */
    open class NetworkSelected(
        val network: Network,
        val account: NetworkItemAccount,
    ) : ConnectEvent {
        /**
         * For this subclass the extension above reads account.accountId rather than this accountId
         * parameter, because it only special-cases Reconnect.
         */
        class ShowAccountDetails(
            network: Network,
            account: NetworkItemAccount,
            val accountId: String = account.accountId,
            val bridgeDeleted: Boolean = false,
        ) : NetworkSelected(network, account)

        /**
         * Here accountId may be passed as null, and the extension then falls back through the
         * elvis to the account's id; for example, Reconnect(n, a, accountId = null) resolves to
         * a.accountId.
         */
        class Reconnect(
            network: Network,
            account: NetworkItemAccount,
            val accountId: String? = account.accountId,
            val bridgeDeleted: Boolean = false,
        ) : NetworkSelected(network, account)
    }

    data object CloseAddAccount : ConnectEvent

    data object AddAccount : ConnectEvent

    data object CloseAccountDetails : ConnectEvent

    data object Cancel : ConnectEvent

    data class ChangeInboxVisibility(
        val networkId: String,
        val localBridgeAccountId: String?,
        val subspaceId: String?,
        val chatListVisibility: ChatListVisibility,
    ) : ConnectEvent

    data class ToggleSubNetworkEnabled(val chatNetwork: Network, val subNetworkId: String, val enable: Boolean) : ConnectEvent

    /**
     * Carries many visibility rules for one account in a single event, keyed by String; an empty
     * map carries no rules.
     */
    data class BulkChangeInboxVisibility(val accountKey: String, val rules: Map<String, ChatListVisibility>) : ConnectEvent

    data class DeleteBridge(
        val chatNetwork: Network,
        val networkItemAccount: NetworkItemAccount,
        val deleteAction: DeleteAction,
    ) : ConnectEvent

    data class SubmitDynamicUserInput(
        val values: Map<String, String>,
    ) : ConnectEvent {
        // Only the keys are printed so entered values stay out of logs
        override fun toString(): String =
            "SubmitDynamicUserInput(values=" + values.keys.joinToString(",") + ")"
    }

    data class SubmitDynamicCookies(
        val values: Map<String, String>,
    ) : ConnectEvent {
        // Only the keys are printed so cookie values stay out of logs
        override fun toString(): String =
            "SubmitDynamicCookies(values=" + values.keys.joinToString(",") + ")"
    }

    data class CancelDynamicLogin(
        val network: Network,
    ) : ConnectEvent

    data class ReconnectBridge(
        val chatNetwork: Network,
        val networkItemAccount: NetworkItemAccount,
    ) : ConnectEvent

    /**
     * automated defaults to false when not given.
     */
    data class ConnectNetwork(
        val network: Network,
        val automated: Boolean = false,
    ) : ConnectEvent

    data object DownloadGoogleMessagesClick : ConnectEvent

    data class SettingToggled(
        val bridgeKey: String,
        val accountId: String,
        val setting: BridgeSetting,
    ) : ConnectEvent

    data object LearnMore : ConnectEvent

    data class RestartLocalBridge(
        val chatNetwork: Network,
        val networkItemAccount: NetworkItemAccount,
    ) : ConnectEvent

    data class OpenExternalAppClick(val app: String) : ConnectEvent
    data class CopyTextClick(val text: String) : ConnectEvent

    data class OpenAccountDetails(
        val chatNetwork: Network,
        val networkItemAccount: NetworkItemAccount,
    ) : ConnectEvent
}
