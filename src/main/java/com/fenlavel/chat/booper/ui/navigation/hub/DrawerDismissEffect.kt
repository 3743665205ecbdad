/*
 * Closes the drawer. Once the close has finished, it tells the hub view model that the drawer was
 * dismissed.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel

internal suspend fun drawerDismissEffect(drawerState: DrawerState, hubViewModel: HubViewModel) {
    drawerState.close()
    hubViewModel.dismissDrawer()
}
