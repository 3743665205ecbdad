/*
 * Loads contacts and then syncs them, one after the other, through one DAO.
 */
package com.fenlavel.chat.booper.settings

import contactlookup.ContactDao

internal suspend fun loadAndSyncContacts(contactBridgeLookupDao: ContactDao) {
    contactBridgeLookupDao.loadContacts()
    contactBridgeLookupDao.syncContacts()
}
