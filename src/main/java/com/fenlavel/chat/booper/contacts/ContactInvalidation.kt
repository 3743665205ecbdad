/*
 * Inserts a batch of address book contacts through contactsDao, then their identifiers, then
 * deletes stale contacts chosen by the lookup timestamp and key list, and returns the count that
 * deleteStaleContacts reports.
 */
package com.fenlavel.chat.booper.contacts

import com.fenlavel.database.persistent.contacts.AddressBookContactEntity
import com.fenlavel.database.persistent.contacts.AddressBookContactIdentifierEntity

class ContactInvalidation(
    private val provider: ContactProvider,
    private val contacts: List<AddressBookContactEntity>,
    private val identifiers: List<AddressBookContactIdentifierEntity>,
    private val lookupTs: Long,
    private val contactLookupKeys: List<String>
) {
    suspend operator fun invoke(): Int {
        provider.contactsDao.insertContacts(contacts)
        provider.contactsDao.insertIdentifiers(identifiers)
        return provider.contactsDao.deleteStaleContacts(lookupTs, contactLookupKeys)
    }
}
