/*
 * Looks up the phone numbers of one contact and returns them as two parallel lists, type labels
 * first and numbers second, where the same index describes the same row. Unlike the other fetchers
 * it does not switch dispatcher itself, so it runs wherever it is called; fetchContacts calls it
 * inside an IO context.
 */
package com.fenlavel.chat.booper.contacts

import android.provider.ContactsContract
import logging.Logger

internal suspend fun ContactProvider.fetchPhoneDetails(
    contactId: Long,
): Pair<List<String>, List<String>> {
    val phoneTypes = mutableListOf<String>()
    val phoneNumbers = mutableListOf<String>()

    contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
        ),
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
        arrayOf(contactId.toString()),
        null,
    )?.use { contactPhoneCursor ->
        if (contactPhoneCursor.moveToFirst()) {
            do {
                try {
                    val numberColumnIndex =
                        contactPhoneCursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                        )
                    Logger.tag("ContactProvider")
                        .debug("NumberColumnIndex: $numberColumnIndex, contactId: $contactId")

                    val number = contactPhoneCursor.getString(
                        numberColumnIndex,
                    )

                    val typeValue = contactPhoneCursor.getInt(
                        contactPhoneCursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                        ),
                    )
                    // The TYPE int is converted to a localized label, with an empty custom label
                    // passed in.
                    val phoneType = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        context.resources,
                        typeValue,
                        "",
                    )

                    val appLogger = Logger.tag("ContactProvider")
                    appLogger.debug("is number null: ${number == null}, is number blank: ${number.isNullOrBlank() }")
                    Logger.tag("ContactProvider")
                        .debug(
                            "Fetched a phone number for contactId: $contactId",
                        )
                    // Because !! throws before either add runs, a null number leaves both lists
                    // untouched and keeps types and numbers aligned by index.
                    phoneNumbers.add(number!!)
                    phoneTypes.add(phoneType.toString())
                } catch (e: NullPointerException) {
                    // A NullPointerException from a null number is logged and the row is dropped;
                    // the loop then continues with the next row.
                    Logger.tag("ContactProvider")
                        .error("Couldn't fetch phone number for contactId: $contactId")
                }
            } while (contactPhoneCursor.moveToNext())
        }
    }

    return Pair(phoneTypes, phoneNumbers)
}
