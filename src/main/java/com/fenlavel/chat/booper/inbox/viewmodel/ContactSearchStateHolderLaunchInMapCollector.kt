/*
 * Adapts a collector so that each upstream list becomes a ContactSearchResult, built by the
 * holder's toUIContact from the fixed contact and user phone number, and is forwarded downstream.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.fenlavel.chat.booper.contacts.Contact
import com.fenlavel.inbox.model.ContactSearchResult
import kotlinx.coroutines.flow.FlowCollector

class ContactSearchStateHolderLaunchInMapCollector(
    private val collector: FlowCollector<ContactSearchResult>,
    private val holder: ContactSearchStateHolder,
    private val contacts: Contact,
    private val phoneNumber: PhoneNumber
) : FlowCollector<List<Any?>> {
    /**
     * Display options are read on every emit, so a settings change affects the next list.
     */
    override suspend fun emit(query: List<Any?>) = collector.emit(
        holder.toUIContact(
            contact = contacts,
            result = query,
            knownIdentifiers = emptySet(),
            snakeCaseNumber = holder.searchSettings.state.value.displayOptions,
            shouldShowSnakeCase = true,
            userPhoneNumber = phoneNumber
        )
    )
}
