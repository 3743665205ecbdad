package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.inbox.model.NewUiContact
import kotlinx.collections.immutable.toImmutableList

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
                        // List plus appends the key even when it is already present.
                        it.expandedContactIds + key
                    } else {
                        // List minus removes only the first occurrence of the key.
                        it.expandedContactIds - key
                    }.toImmutableList(),
            )
        }
    }
}
