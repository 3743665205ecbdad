/*
 * Closes the drawer, then filters the inbox to the given chat network by calling applyFilter with
 * type Network. This happens only after the close has finished.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import network.ChatNetwork

internal suspend fun drawerNetworkEffect(drawerState: DrawerState, hubViewModel: HubViewModel, network: ChatNetwork) {
    drawerState.close()
    hubViewModel.applyFilter(InboxMode.Filter.FilterType.Network, network)
}
