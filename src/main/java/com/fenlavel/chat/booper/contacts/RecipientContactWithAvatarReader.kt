/*
 * Applies the same name handling as the plain reader and also inlines the contact's photo as
 * Base64. The photo is opened twice from the contacts provider: once to record available() as
 * avatarSize and once to read and encode the bytes. Either value is null when no photo stream is
 * returned.
 */
package com.fenlavel.chat.booper.contacts

import android.content.ContentUris
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.util.Base64
import dbutil.getString
import java.io.ByteArrayOutputStream
import kotlin.math.max
import model.RecipientContact

class RecipientContactWithAvatarReader(
    private val contactId: Long,
    private val provider: ContactProvider
) : (Cursor) -> RecipientContact {
    override fun invoke(contact: Cursor): RecipientContact {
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
        val name = phone ?: if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
            "$firstName $lastName".trim()
        } else {
            firstName
        }
        // The true argument asks for the high-resolution photo when the contact has one.
        val photoStream = ContactsContract.Contacts.openContactPhotoInputStream(
            provider.contentResolver,
            contactLookupUri,
            true
        )
        val avatarSize = photoStream?.use { it.available() }
        // A second stream is opened because use has already closed the first one.
        val byteArray: String? = ContactsContract.Contacts.openContactPhotoInputStream(
            provider.contentResolver,
            contactLookupUri,
            true
        )?.use { input ->
            val out = ByteArrayOutputStream(max(8192, input.available()))
            input.copyTo(out)
            // Base64.DEFAULT output includes line breaks within the encoded text.
            Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
        }
        return RecipientContact(
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            displayName = name,
            phone = null,
            base64ThumbnailPhoto = byteArray,
            uri = avatarUri,
            avatarSize = avatarSize
        )
    }
}
