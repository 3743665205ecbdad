/*
 * Returns the email addresses stored for a single contact by querying the email data rows filtered
 * by CONTACT_ID on the IO dispatcher.
 */
package com.fenlavel.chat.booper.contacts

import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

@Suppress("detekt:TooGenericExceptionCaught")
internal suspend fun ContactProvider.fetchEmailDetails(contactId: Long): List<String> = withContext(Dispatchers.IO) {
    val emails = mutableListOf<String>()
    contentResolver.query(
        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        arrayOf(ContactsContract.CommonDataKinds.Email.DATA),
        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
        arrayOf(contactId.toString()),
        null,
    )?.use { emailCursor ->
        if (emailCursor.moveToFirst()) {
            do {
                try {
                    val data =
                        emailCursor.getString(
                            emailCursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Email.DATA,
                            ),
                        )
                    // A null DATA value makes the !! throw, which is caught below, so that row is
                    // logged and skipped while the loop moves on to the next one.
                    emails.add(data!!)
                } catch (e: NullPointerException) {
                    Logger.tag("ContactProvider").error(
                        "Couldn't fetch email for contactId: " + contactId,
                    )
                }
            } while (emailCursor.moveToNext())
        }
    }
    // The list is returned as built, in cursor order; no matching rows or a null cursor give an
    // empty list.
    emails
}
