/*
 * Used as a (contact, network) callback that starts a new chat through the search view model. On
 * each call it builds a RouteNavigationHandler from its own fields and passes it as the navigation
 * step.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyListState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.inbox.model.NewUiContact

/**
 * Handler for when the user presses start chat from a search result.
 */
class InboxSearchHandler(
    val searchViewModel: InboxAuxiliarySearchViewModel,
    val searchActive: Boolean,
    val inboxViewModel: InboxViewModel,
    val onSelect: (
        NavigationRoute,
        ListPosition,
    ) -> Unit,
    val listState: LazyListState,
) : Function2<NewUiContact, NewUiContact.ContactNetwork, Unit> {
    override fun invoke(
        contact: NewUiContact,
        network: NewUiContact.ContactNetwork,
    ) {
        // searchActive is the value given at construction, so a handler built while search was
        // inactive passes false here.
        searchViewModel.startNewChat(
            contact = contact,
            network = network,
            navigate =
                RouteNavigationHandler(searchActive, inboxViewModel, onSelect, listState),
        )
    }
}
