/*
 * Reads one page of contacts sorted by display name, then fetches each contact's phone numbers and
 * types with a per-contact query through fetchPhoneDetails and builds a ContactInfo for each. Rows
 * without a lookup key are skipped and contacts with no phone numbers are dropped at the end, so
 * the returned list can be shorter than the requested limit. Emails are not filled in here.
 */
package com.fenlavel.chat.booper.contacts

import android.annotation.SuppressLint
import android.content.ContentUris
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import model.ContactInfo
import util.CursorHelper

@SuppressLint("InlinedApi")
@Suppress("CompareToZero", "NestedBlockDepth")
internal suspend fun ContactProvider.fetchContacts(limit: Int, offset: Int): List<ContactInfo> = withContext(Dispatchers.IO) {
    val contacts = mutableListOf<ContactInfo>()
    val sortOrderExpr = ContactsContract.Contacts.DISPLAY_NAME + " ASC"
    // LIMIT and OFFSET are appended to the sort-order string; for example limit 20 and offset 40
    // give "display_name ASC LIMIT 20 OFFSET 40", while limit 0 or a negative offset fall back to
    // plain sorting with no paging.
    val pageSizeExpr = if (limit > 0 && offset > -1) {
        ContactsContract.Contacts.DISPLAY_NAME + " ASC LIMIT $limit OFFSET $offset"
    } else {
        ContactsContract.Contacts.DISPLAY_NAME + " ASC"
    }

    contentResolver.query(
        ContactsContract.Contacts.CONTENT_URI,
        arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.STARRED,
        ),
        null,
        null,
        if (limit < 0) sortOrderExpr else pageSizeExpr,
    )?.use { contactsCursor ->
        if (contactsCursor.moveToFirst()) {
            do {
                val contactId =
                    CursorHelper.getLong(
                        contactsCursor,
                        ContactsContract.Contacts._ID,
                    )
                val contactLookupKey =
                    CursorHelper.getString(
                        contactsCursor,
                        ContactsContract.Contacts.LOOKUP_KEY,
                    )
                // Inside a do-while, continue jumps to the moveToNext condition, so the cursor
                // still advances past the skipped row.
                if (contactLookupKey == null) {
                    Logger.tag("ContactProvider").error(
                        "fetchContacts(): Found contact $contactId without lookup key, skipping",
                    )
                    continue
                }
                val photoUri =
                    ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI,
                        contactId,
                    )
                val hasPhoneNumber =
                    contactsCursor.getInt(
                        contactsCursor.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER,
                        ),
                    )
                val contactIsStarred =
                    contactsCursor.getInt(
                        contactsCursor.getColumnIndex(
                            ContactsContract.Contacts.STARRED,
                        ),
                    )
                // A HAS_PHONE_NUMBER value above zero triggers one extra query per contact;
                // fetchPhoneDetails returns types first and numbers second, which matches this
                // destructuring order.
                val (phoneTypes, phoneNumbers) = if (hasPhoneNumber > 0) {
                    withContext(Dispatchers.IO) {
                        fetchPhoneDetails(contactId)
                    }
                } else {
                    Pair(emptyList<String>(), emptyList<String>())
                }
                // When DISPLAY_NAME is null, the name falls back to the first phone number and
                // then to the contact id as text.
                val contactDisplayName =
                    (
                        CursorHelper.getString(
                            contactsCursor,
                            ContactsContract.Contacts.DISPLAY_NAME,
                        )
                            ?: phoneNumbers.firstOrNull()
                            ?: contactId.toString()
                        )

                val contactEmails = emptyList<String>()

                contacts.add(
                    ContactInfo(
                        contactId,
                        contactLookupKey,
                        contactDisplayName,
                        phoneNumbers,
                        phoneTypes,
                        contactEmails,
                    ),
                )
            } while (contactsCursor.moveToNext())
        }
    }

    // Paging is applied by the query before this filter, so a page of 20 rows where 3 contacts
    // have no numbers yields 17 entries.
    contacts.filter { it.phoneNumbers.isNotEmpty() }.toList()
}
