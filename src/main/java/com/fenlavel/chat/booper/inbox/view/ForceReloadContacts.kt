/*
 * Exposes the search view model's forced contact reload as a no-argument callback.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel

internal class ForceReloadContacts(
    private val viewModel: InboxAuxiliarySearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.forceReloadContacts()
    }
}
