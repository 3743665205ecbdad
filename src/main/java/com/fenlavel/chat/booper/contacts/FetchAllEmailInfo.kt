/*
 * Loads every email row in the contacts provider on the IO dispatcher and returns one
 * BasicEmailInfo per row, pairing the owning contact id with the address; a contact with several
 * addresses appears once per address.
 */
package com.fenlavel.chat.booper.contacts

import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.CursorHelper

internal suspend fun ContactProvider.fetchAllEmailInfo(): List<BasicEmailInfo> = withContext(Dispatchers.IO) {
    val emailInfos = mutableListOf<BasicEmailInfo>()
    context.contentResolver.query(
        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
        ),
        null,
        null,
        null,
    )?.use { contactPhoneCursor ->
        if (contactPhoneCursor.moveToFirst()) {
            // Checking moveToFirst before the do-while means an empty cursor adds nothing, and a
            // null cursor skips the whole block, so the result is an empty list.
            do {
                val thisContactId = CursorHelper.getLong(
                    contactPhoneCursor, ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                )
                val contactEmail = CursorHelper.getString(
                    contactPhoneCursor, ContactsContract.CommonDataKinds.Email.ADDRESS,
                )
                emailInfos.add(BasicEmailInfo(thisContactId, contactEmail))
            } while (contactPhoneCursor.moveToNext())
        }
    }

    emailInfos.toList()
}
