/*
 * Groups raw ContactBridgeLookupEntity rows and ContactNetwork entries with a NewUiContact.
 * ContactsFlatteningCollector keeps only the contact.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.NewUiContact
import contactlookup.ContactBridgeLookupEntity

data class InventedContactFlowIntermediate(val rawLookups: List<ContactBridgeLookupEntity>, val rawInventedLookups: List<NewUiContact.ContactNetwork>, val inventedContact: NewUiContact)
