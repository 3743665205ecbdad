/*
 * Adds or refreshes the connect-more-accounts popover in the shared popover list, offering cloud
 * or local networks based on this device's accounts.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.viewmodel.ChatAccountListState
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import kotlinx.coroutines.flow.update
import kp.i

class ConnectMoreAccountsUpdater(private val popovers: Popovers) {
    operator fun invoke(
        chatAccountList: ChatAccountListState,
        isConfigLoaded: Boolean,
    ) {
        // If any account on this device is on a cloud network, cloud and gated cloud networks are
        // offered; otherwise, local and gated local ones are.
        val onDeviceNetworks = if (chatAccountList.chatAccountsOnThisDevice.any { it.network is Network.Cloud }) {
            chatAccountList.cloudNetworks + chatAccountList.gatedCloudNetworks
        } else {
            chatAccountList.localNetworks + chatAccountList.gatedLocalNetworks
        }
        // The first timestamp is the current time in milliseconds once config is loaded, else -1.
        popovers.popoverKinds.update {
            // Only the first matching popover is replaced; if there is none, one is appended with
            // -1 for both later timestamps.
            val migrateIndex = it.indexOfFirst { it is PopoverKind.ConnectMoreAccountsPopover }
            if (migrateIndex >= 0) {
                // The cast holds because the index came from this same type check.
                val existingPopover = it[migrateIndex] as PopoverKind.ConnectMoreAccountsPopover
                // Only the networks and the first timestamp are replaced; the remaining timestamps are kept.
                it.i().H0(
                    migrateIndex,
                    existingPopover.copy(
                        onDeviceNetworks,
                        if (isConfigLoaded) System.currentTimeMillis() else -1,
                    ),
                )
            } else {
                (it + PopoverKind.ConnectMoreAccountsPopover(
                    onDeviceNetworks,
                    if (isConfigLoaded) System.currentTimeMillis() else -1,
                    -1,
                    -1,
                )).i()
            }
        }
    }
}
