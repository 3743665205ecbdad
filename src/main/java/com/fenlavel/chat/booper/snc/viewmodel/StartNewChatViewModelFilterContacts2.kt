/*
 * Filters the new-chat contact list against a search query and publishes the result as the UI
 * state's filtered list. It picks a base list based on the load filter. Each contact is kept if
 * the query regex matches its name, aliases, identifiers or nicknames, or if one of its formatted
 * numbers ends with the normalized query. Matches are sorted with pinned contacts first, then most
 * recently active, then by name. When the query normalizes to a number that no match carries
 * exactly, a synthetic tel: contact is appended last so the raw number can be picked.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.ContactIdentifier
import com.fenlavel.extensions.PhoneNumbers
import com.fenlavel.inbox.model.toSearchRegex
import kotlinx.coroutines.flow.update

internal suspend fun StartNewChatViewModel.filterContacts(query: String) {
    Sc.a_2.a.m(logTag)
    Sc.a_2.a.j("FilterContacts: getting base search list")
    val state = uiStateFlow.value
    // Favorites mode is read from loadStateFlow, not from the UI state. Any other filter value
    // searches every contact in the letter index.
    val isFavorites = loadStateFlow.value == ContactFilter.FilterOption.FAVORITES
    // Determine base list to search
    val baseList: Iterable<Contact> = if (isFavorites) {
        state.favoriteContacts
    } else if (isFavorites) {
        state.secondaryContacts
    } else {
        state.contactsByLetter.values.flatten()
    }
    val pattern = query.toSearchRegex()
    // When this is null, only the regex checks run and no tel: entry is created.
    val normalizedPhone = PhoneNumbers.normalizePhoneNumber(query, false, telephonyManager.networkCountryIso, true)
    Sc.a_2.a.m(logTag)
    Sc.a_2.a.j("FilterContacts: launch filter")
    val matches = mutableListOf<Contact>()
    baseList.forEach { contact ->
        if (pattern.containsMatchIn(contact.name) ||
            contact.aliases.any { pattern.containsMatchIn(it) } ||
            contact.identifiers.any { pattern.containsMatchIn(it.value) } ||
            (normalizedPhone != null && contact.identifiers.any {
                PhoneNumbers.formatPhoneNumber(it.value, 4, telephonyManager.networkCountryIso, false)
                    ?.endsWith(normalizedPhone) == true
            }) ||
            contact.nicknames.any { pattern.containsMatchIn(it) }
        ) {
            matches += contact
        }
    }
    Sc.a_2.a.m(logTag)
    Sc.a_2.a.j("FilterContacts: done with filter")
    // The comparison is against false, so a null normalizedPhone gives null, which lands in the
    // empty branch. Only a non-null number that no match's formatted identifier equals produces
    // the extra entry.
    val phone = if (normalizedPhone?.let { num ->
            matches.any {
                it.identifiers.any {
                    PhoneNumbers.formatPhoneNumber(it.value, 6, telephonyManager.networkCountryIso, false) == num
                }
            }
        } == false) {
        listOf(
            Contact(
                id = "tel:$normalizedPhone",
                name = normalizedPhone,
                avatarUrl = null,
                initials = null,
                email = null,
                identifiers = Wb.a_2.g(ContactIdentifier(null, normalizedPhone)),
                aliases = null,
                pinned = false,
                isPlaceholder = false,
                lastActiveAt = null,
                lastActiveMillis =0
            )
        )
    } else {
        emptyList()
    }

    Sc.a_2.a.m(logTag)
    Sc.a_2.a.j("FilterContacts: launch sorting")
    // false sorts before true, so pinned contacts come first. Negating lastActive puts larger
    // values first, and sortName breaks ties. The tel: entry stays at the end because it is
    // appended after sorting.
    val sorted = matches.map { SortableContact(it, pattern) }
        .sortedWith(compareBy(
            { !it.pinned },
            { -it.lastActive },
            { it.sortName }
        ))
        .map { it.contact } + phone

    Sc.a_2.a.m(logTag)
    Sc.a_2.a.j("FilterContacts: done sorting")
    uiStateFlow.update { it.copy(filtered = Wb.a_2.m(sorted)) }
    Sc.a_2.a.m(logTag)
    Sc.a_2.a.j("FilterContacts: done")
}
