/*
 * Carries out a reconnect request by sending the view model a network-selected reconnect event,
 * then refreshing bridge account state changes. Local networks need an account id; other networks
 * first flag the account details screen as reconnecting rather than disconnecting and ask for a
 * cloud reconnect.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import android.content.Context
import com.fenlavel.chat.booper.connect.model.Network
import kotlinx.coroutines.flow.update

internal class ReconnectBridgeWork(
    private val event: ConnectEvent,
    private val viewModel: ConnectViewModel,
    private val context: Context,
) {

    suspend fun run() {
        // Throws ClassCastException for any other event kind; the smart cast then exposes the
        // reconnect fields.
        event as ConnectEvent.ReconnectBridge
        when (event.chatNetwork) {
            is Network.Local -> {
                // Throws if the account or its id is null.
                val accountId = event.networkItemAccount?.accountId!!
                viewModel.setAccountDetailsReconnecting()
                viewModel.handle(
                    ConnectEvent.NetworkSelected.Reconnect(
                        chatNetwork = event.chatNetwork,
                        networkAccount = event.networkItemAccount,
                        accountId = accountId,
                    ),
                    context,
                )
            }

            else -> {
                // Any screen other than account details is left as it is.
                viewModel.getAccountScreenNavState().update { current ->
                    if (current is AccountScreenNavState.AccountDetails) {
                        current.copy(
                            disconnecting = false,
                            reconnecting = true,
                        )
                    } else current
                }
                viewModel.handle(
                    ConnectEvent.NetworkSelected.Reconnect(
                        chatNetwork = event.chatNetwork,
                        networkAccount = event.networkItemAccount,
                        accountId = event.networkItemAccount?.accountId,
                        cloudReconnect = true,
                    ),
                    context,
                )
            }
        }
        // Runs after either branch's handle call returns.
        viewModel.bridgeAccountStateChanges.refresh()
    }
}
