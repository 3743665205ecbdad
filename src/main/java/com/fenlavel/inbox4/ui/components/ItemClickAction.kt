/*
 * Forwards a tapped space to the view model as a SpacesPopupItemTap event; the item must be an
 * InboxItem.SpaceItem, or the cast throws.
 */
package com.fenlavel.inbox4.ui.components

import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2

/**
 * Callback lambda for space popup item click.
 */
internal class ItemClickAction(
    private val viewModel: InboxViewModel2,
    private val item: InboxItem) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            InboxEvent.SpacesPopupItemTap((item as InboxItem.SpaceItem).item),
        )
    }
}
