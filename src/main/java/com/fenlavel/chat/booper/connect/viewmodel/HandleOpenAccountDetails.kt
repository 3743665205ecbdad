/*
 * Turns an OpenAccountDetails event into a ShowAccountDetails selection for the same network and
 * account, targets the account's id, and routes it back through handle before refreshing bridge
 * account state.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import android.content.Context
import com.fenlavel.chat.booper.connect.model.Network

/**
 * Open the management pane for an account, then refresh the bridge account state.
 */
private suspend fun ConnectViewModel.handleOpenAccountDetails(
    event: ConnectEvent,
    context: Context,
) {
    // The unchecked cast throws ClassCastException for any other event type, so only
    // OpenAccountDetails may be dispatched here.
    event as ConnectEvent.OpenAccountDetails
    // Local networks leave refreshCloudAccounts at its default, while every other network sets it
    // to true.
    if (event.chatNetwork is Network.Local) {
        val accountId = event.networkItemAccount.accountId
        handle(
            ConnectEvent.NetworkSelected.ShowAccountDetails(
                network = event.chatNetwork,
                account = event.networkItemAccount,
                targetLoginId = accountId,
            ),
            context,
        )
    } else {
        // Cloud-derived accounts also refresh the cloud accounts.
        handle(
            ConnectEvent.NetworkSelected.ShowAccountDetails(
                network = event.chatNetwork,
                account = event.networkItemAccount,
                targetLoginId = event.networkItemAccount.accountId,
                refreshCloudAccounts = true,
            ),
            context,
        )
    }
    // This runs only after the nested handle call returns.
    bridgeAccountStateChanges.refresh()
}
