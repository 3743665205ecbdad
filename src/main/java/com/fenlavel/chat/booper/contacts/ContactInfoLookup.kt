/*
 * Loads one contact by id from the platform contacts provider and turns it into a ContactInfo. The
 * base row is read first, then phone and email details are fetched on the IO dispatcher while that
 * cursor is still open, and the multi-valued fields are joined into semicolon-separated strings.
 */
package com.fenlavel.chat.booper.contacts

import android.provider.ContactsContract
import dbutil.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ContactInfo

class ContactInfoLookup(
    private val provider: ContactProvider,
    private val contactId: Long
) {
    suspend operator fun invoke(): ContactInfo? {
        val cursor = provider.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.STARRED,
            ),
            "${ContactsContract.Contacts._ID} = ?",
            arrayOf(contactId.toString()),
            "${ContactsContract.Contacts.DISPLAY_NAME} ASC"
        ) ?: return null

        // use closes the cursor on every exit, including the early return below, which leaves the
        // whole function with null when no row matches the id.
        return cursor.use { contact ->
            if (!contact.moveToFirst()) {
                return null
            }

            // STARRED is read as an integer, and any value above zero counts as starred.
            val starred = contact.getInt(contact.getColumnIndex(ContactsContract.Contacts.STARRED)) > 0

            val (phoneNumbers, phoneLabels) = withContext(Dispatchers.IO) {
                fetchPhoneDetails(provider, contactId)
            }

            val emails = withContext(Dispatchers.IO) {
                fetchEmailDetails(provider, contactId)
            }

            // Falls back to the first phone number, then to the id as text, e.g. "42".
            val displayName = contact.getString(ContactsContract.Contacts.DISPLAY_NAME)
                ?: phoneNumbers.firstOrNull()
                ?: contactId.toString()

            // Each list is joined with ";", so numbers ["555", "777"] become "555;777" and an
            // empty list becomes an empty string.
            ContactInfo(
                identifier = contactId,
                name = displayName,
                isStarred = starred,
                phoneLabel = phoneLabels.joinToString(";"),
                phoneNumber = phoneNumbers.joinToString(";"),
                email = emails.joinToString(";"),
            )
        }
    }
}
