/*
 * Turns an inbox visibility change, given as an id, an optional second id and the new visibility,
 * into one view model event.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.ui.sheet.InboxVisibility
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event

class InboxVisibilityChangeHandler(
    private val viewModel: CNDViewModel
) : (String, String?, InboxVisibility) -> Unit {
    override fun invoke(
        id: String,
        otherId: String?,
        visibility: InboxVisibility
    ) {
        // No Context is passed here, and a null otherId goes into the event unchanged.
        viewModel.handle(
            (
                    Event.ChangeInboxVisibility(id, otherId, visibility)
                    )
        )
    }
}
