/*
 * Queries the Android contacts provider on the IO dispatcher for each contact's id, lookup key and
 * display name, sorted by display name ascending. It returns these as ContactBasicInfo entries,
 * and rows without a lookup key are logged and left out.
 */
package com.fenlavel.chat.booper.contacts

import database.getLong
import database.getStringOrNull
import logging.Logger
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactProvider.fetchAllContactBasicInfo(): List<ContactBasicInfo> =
    withContext(Dispatchers.IO) {
        val contactProjection =
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME,
            )

        val result = mutableListOf<ContactBasicInfo>()
        // No selection is passed, so every row of the contacts table is read; a null cursor skips
        // the block below and the empty list is returned.
        val contactCursor =
            contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                contactProjection,
                null,
                null,
                "${ContactsContract.Contacts.DISPLAY_NAME} ASC",
            )

        contactCursor?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val contactId = cursor.getLong(ContactsContract.Contacts._ID)
                    val lookupKey = cursor.getStringOrNull(ContactsContract.Contacts.LOOKUP_KEY)
                    if (lookupKey == null) {
                        // contacts without a lookup key are skipped
                        Logger.tag("ContactProvider")
                        Logger.warn("fetchAllContactBasicInfo: found contact $contactId with empty lookup key, ignore")
                    } else {
                        // A null display name is kept as null; only a missing lookup key drops the
                        // contact.
                        val displayName = cursor.getStringOrNull(ContactsContract.Contacts.DISPLAY_NAME)
                        result.add(ContactBasicInfo(contactId, lookupKey, displayName))
                    }
                } while (cursor.moveToNext())
            }
        }

        result.toList()
    }
