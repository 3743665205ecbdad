/*
 * Cold flow that maps an upstream list flow to ContactSearchResult values; each collect subscribes
 * to upstream anew, wrapping the downstream collector in
 * ContactSearchStateHolderLaunchInMapCollector.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.fenlavel.chat.booper.contacts.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactSearchStateHolderLaunchInMapFlow(
    private val upstream: Flow<List<Any?>>,
    private val holder: ContactSearchStateHolder,
    private val contacts: Contact,
    private val phoneNumber: PhoneNumber
) : Flow<ContactSearchResult> {
    /**
     * Completes when upstream completes; nothing runs until collect is called.
     */
    override suspend fun collect(collector: FlowCollector<ContactSearchResult>) =
        upstream.collect(
            ContactSearchStateHolderLaunchInMapCollector(
                collector, holder, contacts, phoneNumber
            )
        )
}
