/*
 * Closes the drawer, then applies the chosen filter type through the hub view model. The filter
 * call waits until close() returns.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

internal suspend fun drawerFilterEffect(drawerState: DrawerState, hubViewModel: HubViewModel, type: InboxMode.Filter.FilterType) {
    drawerState.close()
    hubViewModel.applyFilter(type)
}
