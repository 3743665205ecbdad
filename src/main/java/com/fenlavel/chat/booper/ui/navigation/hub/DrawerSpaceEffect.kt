/*
 * Closes the drawer, then replaces the hub's filter with a bridge-space filter built from the
 * chosen space's id, name, avatar, bridge and account.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox.InboxSpace

internal suspend fun drawerSpaceEffect(drawerState: DrawerState, hubViewModel: HubViewModel, space: InboxSpace) {
    drawerState.close()
    // Network is null because the space, not a network, picks the chats. isSearch copies the
    // search flag as it is read now, so later changes to searchEnabled do not reach this filter.
    hubViewModel.filterState.value =
        InboxMode.Filter(
            type = InboxMode.Filter.FilterType.BridgeSpace,
            network = null,
            space = InboxMode.Filter.SpaceFilter(
                id = space.id,
                name = space.name,
                avatar = space.avatar
            ),
            spaceBridgeId = space.bridgeId,
            spaceAccountId = space.accountId,
            isSearch = hubViewModel.searchEnabled.value
        )
}
