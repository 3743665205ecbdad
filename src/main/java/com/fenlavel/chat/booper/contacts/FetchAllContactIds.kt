/*
 * Returns the ids of contacts that have a phone number, optionally only starred ones, sorted by
 * display name and read on the IO dispatcher; a null cursor or no matches gives an empty list.
 */
package com.fenlavel.chat.booper.contacts

import database.getLong
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactProvider.fetchAllContactIds(fetchOnlyStarred: Boolean): List<Long> =
    withContext(Dispatchers.IO) {
        val contactProjection =
            arrayOf(
                ContactsContract.Contacts._ID,
            )

        // The selection is built by concatenation: with fetchOnlyStarred true it is
        // HAS_PHONE_NUMBER > 0 AND STARRED > 0, otherwise just HAS_PHONE_NUMBER > 0, and the space
        // after the first 0 separates the AND clause.
        val contactCursor =
            contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                contactProjection,
                ContactsContract.Contacts.HAS_PHONE_NUMBER + " > 0 " +
                    (if (fetchOnlyStarred) {
                        "AND " + ContactsContract.Contacts.STARRED + " > 0"
                    } else {
                        ""
                    }),
                null,
                "${ContactsContract.Contacts.DISPLAY_NAME} ASC",
            )

        val result = mutableListOf<Long>()
        contactCursor?.use { cursor ->
            // do we have any data?
            if (cursor.moveToFirst()) {
                do {
                    val contactId = cursor.getLong(ContactsContract.Contacts._ID)
                    result.add(contactId)
                } while (cursor.moveToNext())
            }
        }

        result.toList()
    }
