/*
 * Suspending wrapper that makes the address book DAO collect all contacts.
 */
package com.fenlavel.chat.booper.settings

import contactlookup.AddressBookDao

suspend fun collectAllContacts(addressBookContactDao: AddressBookDao) {
    addressBookContactDao.collectAll()
}
