package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.inbox.model.NewUiContact
import kotlinx.collections.immutable.toImmutableSet

internal class SetContactExpanded(
    private val viewModel: InboxAuxiliarySearchViewModel,
) : (NewUiContact, Boolean) -> Unit {
    override fun invoke(
        contact: NewUiContact,
        expanded: Boolean,
    ) {
        // Contacts are tracked by compositeKey, not by object identity.
        val key = contact.compositeKey
        viewModel.mutableState.update {
            it.copy(
                expandedContactIds =
                    if (expanded) {
                        // Set plus adds the key only when it is not already present.
                        it.expandedContactIds + key
                    } else {
                        // Set minus removes the key if present.
                        it.expandedContactIds - key
                    }.toImmutableSet(),
            )
        }
    }
}
