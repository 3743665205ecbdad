/*
 * Loads every phone row in the contacts provider on the IO dispatcher and returns one
 * BasicPhoneInfo per row with the contact id, the number and a localized type label; a null or
 * empty cursor gives an empty list, and a contact with several numbers appears once per number.
 */
package com.fenlavel.chat.booper.contacts

import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.CursorHelper

internal suspend fun ContactProvider.fetchAllPhoneInfo(): List<BasicPhoneInfo> = withContext(Dispatchers.IO) {
    val phoneInfos = mutableListOf<BasicPhoneInfo>()

    context.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
        ),
        null,
        null,
        null,
    )?.use { contactPhoneCursor ->
        if (contactPhoneCursor.moveToFirst()) {
            do {
                val contactId = CursorHelper.getLong(
                    contactPhoneCursor, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                )
                val number = CursorHelper.getString(
                    contactPhoneCursor, ContactsContract.CommonDataKinds.Phone.NUMBER,
                )

                // The raw TYPE int is turned into a display label from the app's resources,
                // passing an empty custom label; any empty result is stored as null instead of as
                // an empty string.
                val type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                    context.resources,
                    contactPhoneCursor.getInt(
                        contactPhoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE),
                    ),
                    "",
                ).toString().let { if (it.isNotEmpty()) it else null }

                phoneInfos.add(BasicPhoneInfo(contactId, number, type))
            } while (contactPhoneCursor.moveToNext())
        }
    }
    phoneInfos.toList()
}
