/*
 * Three-argument callback that packs an id, an optional secondary id and a visibility into a
 * ChangeInboxVisibility event for the view model.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.ui.sheet.InboxVisibility
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class ChangeInboxVisibilityAction(private val viewModel: CNDViewModel) :
    (String, String?, InboxVisibility) -> Unit {

    override fun invoke(id: String, secondaryId: String?, visibility: InboxVisibility) {
        viewModel.handle(CNDViewModel.Event.ChangeInboxVisibility(id, secondaryId, visibility))
    }
}
