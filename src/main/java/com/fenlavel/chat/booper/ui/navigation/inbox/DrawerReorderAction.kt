package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.saveDrawerOrder
import kotlinx.coroutines.launch

/**
 * The drawer's reorder (onReorderItems, a merged holder's kind in the shipped build): the entries'
 * new order, by the ids the drawer order names them by, is saved in the view model's scope.
 */
class DrawerReorderAction(private val viewModel: InboxViewModel) : (List<InboxViewModel.SpaceListItem>) -> Unit {
    override fun invoke(items: List<InboxViewModel.SpaceListItem>) {
        viewModel.viewModelScope.launch {
            viewModel.saveDrawerOrder(items.mapNotNull { it.subtitle })
        }
    }
}
