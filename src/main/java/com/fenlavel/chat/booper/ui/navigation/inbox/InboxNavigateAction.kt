package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

/**
 * The inbox's navigate callback (the shipped code's merged holder p0_2): keeps the list position
 * for the return to the inbox, then opens the route.
 */
class InboxNavigateAction(
    private val listPositionState: MutableState<ListPosition>,
    private val destination: InboxDestination,
    private val sharedViewModel: SharedViewModel,
    private val navigation: BeeperNavigationState,
) : (NavigationRoute, ListPosition) -> Unit {
    override fun invoke(route: NavigationRoute, position: ListPosition) {
        listPositionState.value = position
        navigation.navigate(route)
    }
}
