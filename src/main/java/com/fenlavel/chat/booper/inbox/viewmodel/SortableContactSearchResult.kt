/*
 * Wraps a contact as a search result matched against its name's space-separated tokens, evaluated
 * once at construction.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.ContactSearchQuery
import com.fenlavel.inbox.model.NewUiContact

data class SortableContactSearchResult(
    val contact: NewUiContact,
    val regex: Regex,
    val rawQuery: ContactSearchQuery
) : ContactSearchResult {
    override val name = contact.contactName
    /**
     * Tokens lose one surrounding quote pair, then must match from index 0: regex Bo matches
     * 'Bob'.
     */
    private val anyTokenMatches = contact.contactName.split(" ").any {
        val normalizedToken = it
            .removeSurrounding("'")
            .removeSurrounding("\"")
        regex.matchesAt(normalizedToken, 0)
    }

    override fun hasMatch() = anyTokenMatches
}
