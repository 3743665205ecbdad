/*
 * Runs the one-time setup when the chat accounts screen opens. It turns off onboarding, refreshes
 * view model data, then acts on the entry action: an automated Google Messages connect for the SMS
 * flow, account details for a view or reconnect request, or a plain connect for an add request.
 * The view, reconnect and add branches wait for an account list snapshot that has this device,
 * then look up the requested network in it. A missing key or a failed lookup returns early without
 * sending any event.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import android.content.Context
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.model.Network.Cloud
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent.ConnectNetwork
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent.OpenAccountDetails
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction.ADD_ACCOUNT
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction.NONE
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction.RECONNECT_ACCOUNT
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction.SMS_FLOW
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction.VIEW_ACCOUNT
import kotlinx.coroutines.flow.first

internal suspend fun chatAccountsScreenEffect(
  viewModel: ConnectViewModel,
  entryAction: ChatAccountManagementEntryAction,
  initialNetworkToManageBridgeKey: String?,
  initialAccountToManageAccountId: String?,
  context: Context,
) {
  viewModel.markAsOnboarding(false)
  viewModel.refreshAdditionalViewModelData()
  logI("ConnectNetworkScreen") { "entryAction=${entryAction} (${initialNetworkToManageBridgeKey}, ${initialAccountToManageAccountId})" }
  when (entryAction) {
    NONE -> {}
    SMS_FLOW -> {
      viewModel.handle(
        event = ConnectNetwork(
          network = Cloud.GoogleMessages,
          automated = true,
        ),
        context = context,
      )
    }

    VIEW_ACCOUNT, RECONNECT_ACCOUNT -> {
      // Without a bridge key there is nothing to match, so both view and reconnect end silently.
      val initialNetworkToManageBridgeKey = initialNetworkToManageBridgeKey ?: return
      // Used only in the log messages below; matching works the same for local and cloud keys.
      val shouldBeSendingResyncFromLocal = initialNetworkToManageBridgeKey.isLocalBridgeKey()
      logI("ConnectNetworkScreen") { "Awaiting chat account list state" }
      // Suspends until the first state with a non-null thisDevice, and uses only that snapshot;
      // later updates are ignored.
      val chatAccountListState = viewModel.getChatAccountListState().first { it.thisDevice != null }
      logI("ConnectNetworkScreen") { "Got chat account list state" }
      val resolvedAccountsOnThisDevice = chatAccountListState.chatAccountsOnThisDevice
      // With no account id, the pair's account is null, so the check below sends no event and this
      // path only writes logs.
      val (network: Network, account: NetworkItemAccount?) = if (initialAccountToManageAccountId == null) {
        val matchedNetworks = resolvedAccountsOnThisDevice
          .filter { it.bridgeKey == initialNetworkToManageBridgeKey }
          .let {
            // Exactly one match is needed; zero or duplicate entries for the key log a warning and
            // return.
            if (it.size == 1) {
              logI("ConnectNetworkScreen") { "Found initial network to manage, local=$shouldBeSendingResyncFromLocal" }
              it
            } else {
              logW("ConnectNetworkScreen") {
                "Did not find initial network to manage: ${initialNetworkToManageBridgeKey} -> ${it.size}, local=$shouldBeSendingResyncFromLocal"
              }
              null
            }
          } ?: return
        val exactNetwork = matchedNetworks.firstOrNull() ?: return
        exactNetwork.network to null
      } else {
        val accountId =
          initialAccountToManageAccountId.removePrefix("${initialNetworkToManageBridgeKey}_")
        val matchedNetworkPair = resolvedAccountsOnThisDevice
          .flatMap {
            if (it.bridgeKey != initialNetworkToManageBridgeKey) {
              emptyList()
            } else {
              // Throws if an entry with the requested bridge key has no account.
              val account = it.account!!
              if (account.accountId != accountId) {
                emptyList()
              } else {
                listOf(it to account)
              }
            }
          }
          .let {
            if (it.size == 1) {
              logI("ConnectNetworkScreen") { "Found initial network/account management pair, local=$shouldBeSendingResyncFromLocal" }
              it
            } else {
              logW("ConnectNetworkScreen") {
                "Did not find initial network/account management pair ${initialNetworkToManageBridgeKey}/${initialAccountToManageAccountId}/${shouldBeSendingResyncFromLocal} -> ${it.size} (${resolvedAccountsOnThisDevice.joinToString { describeBridgeAccount(it) }})"
              }
              null
            }
          } ?: return
        val (exactNetwork, exactAccount) = matchedNetworkPair.firstOrNull() ?: return
        exactNetwork.network to exactAccount
      }
      if (account != null) {
        viewModel.handle(
          event = OpenAccountDetails(network, account),
          context = context,
        )
      }
    }

    ADD_ACCOUNT -> {
      val chatAccountListState = viewModel.getChatAccountListState().first { it.thisDevice != null }
      // A local key searches localNetworks; any other key, including null, searches cloudNetworks.
      val networksOnThisDeviceToConsider = if (initialNetworkToManageBridgeKey?.isLocalBridgeKey() == true) {
        chatAccountListState.localNetworks
      } else {
        chatAccountListState.cloudNetworks
      }
      // Takes the first network with this key, and returns without connecting if none has it.
      val thisNetworkAtThisDevice = networksOnThisDeviceToConsider.firstOrNull {
        it.bridgeKey == initialNetworkToManageBridgeKey
      } ?: return // invalid state or something
      viewModel.handle(
        event = ConnectNetwork(
          network = thisNetworkAtThisDevice.network,
        ),
        context = context,
      )
    }
  }
}

/**
 * Formats an entry as "bridgeKey/accountId", where accountId is "null" if the entry has no
 * account.
 */
internal fun describeBridgeAccount(it: NetworkItemWithAccount) = "${it.network.bridgeKey}/${it.account?.accountId}"
