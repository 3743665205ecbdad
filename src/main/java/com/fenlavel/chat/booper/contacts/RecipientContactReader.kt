/*
 * Builds a RecipientContact from a structured-name row for one contact id. The avatar URI is
 * resolved through the provider, while phone, thumbnail and avatar size are left null.
 */
package com.fenlavel.chat.booper.contacts

import android.content.ContentUris
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import dbutil.getString
import model.RecipientContact

class RecipientContactReader(
    private val contactId: Long,
    private val provider: ContactProvider
) : (Cursor) -> RecipientContact {
    override fun invoke(contact: Cursor): RecipientContact {
        // Built from contactId rather than from the cursor, so the avatar always follows the id
        // given to the constructor.
        val contactLookupUri = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId
        )

        val firstName = contact.getString(CommonDataKinds.StructuredName.GIVEN_NAME)
        val middleName = contact.getString(CommonDataKinds.StructuredName.MIDDLE_NAME)
        val lastName = contact.getString(CommonDataKinds.StructuredName.FAMILY_NAME)

        val avatarUri = provider.resolveAvatarUri(contactLookupUri)

        // data1 wins; otherwise given and family name, or the given name alone
        val phone = contact.getString(CommonDataKinds.Phone.NUMBER)
        // Without a number, the names are joined only when both are non-blank, so given "Ana" with
        // a blank family name yields "Ana", and a null given name yields null.
        val name = phone ?: if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
            "$firstName $lastName".trim()
        } else {
            firstName
        }
        return RecipientContact(
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            displayName = name,
            phone = null,
            base64ThumbnailPhoto = null,
            uri = avatarUri,
            avatarSize = null,
        )
    }
}
