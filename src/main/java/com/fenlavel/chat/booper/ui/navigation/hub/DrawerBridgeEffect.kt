/*
 * Closes the drawer, then points the hub's inbox at a network filter for one chat network, limited
 * to one bridge and, when given, one account.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import network.ChatNetwork

internal suspend fun drawerBridgeEffect(drawerState: DrawerState, hubViewModel: HubViewModel, network: ChatNetwork, bridgeId: String, accountId: String?) {
    drawerState.close()
    // This runs only after close() has resumed, so the filter changes once the drawer is shut. A
    // null accountId is stored as given.
    hubViewModel.filterState.value =
        InboxMode.Filter(
            type = InboxMode.Filter.FilterType.Network,
            network = network,
            bridgeId = bridgeId,
            accountId = accountId
        )
}
