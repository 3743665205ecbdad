/*
 * Converts a paging payload into a ContactSearchEntry: results built from the contact and its
 * entries' identifiers are matched against the page's mime type, query and search mode.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.ContactMatch
import com.fenlavel.util.SearchPage
import contactpaging.ContactPagingPayload

private suspend fun ContactSearchStateHolder.launchIn7(
    payload: ContactPagingPayload,
    searchPage: SearchPage
): ContactSearchEntry? {
    val candidates =
        ContactSectionMapper.build(payload.contact, payload.entries.map { it.identifier }, payload.entries.flatMap { it.identifiers() },
            emptySet(), searchSettings.state.value.displayOptions
        ).let { contactSearchResults ->
            ContactMatch.match(
                contactSearchResults,
                searchPage.contactMimeType,
                searchPage.query,
                searchPage.searchMode,
                telephonyManager.networkCountryIso
            )
        } ?: return null
    return ContactSearchEntry(candidates, searchPage.contactMimeType)
}
