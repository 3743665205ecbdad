/*
 * Builds the pick intent for choosing one or more contacts, and maps a contact id to the id of one
 * of its raw contacts by querying the RawContacts table. The lookup is a standalone companion
 * function and can be called without building the picker intent.
 */
package app.media.picker

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import app.picker.media.MultiPickerContact
import java.io.IOException

class ContactPickerContract :
    MultiPickerContract<MultiPickerContact>() {
    override fun createIntent() =
        Intent(Intent.ACTION_PICK)
            .apply {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                type = ContactsContract.Contacts.CONTENT_TYPE
            }

    companion object {
        @Throws(IOException::class)
        fun findRawContactId(
            contentResolver: ContentResolver,
            contactId: Int
        ): Int? {
            // Returns null rather than reading a bad column when the _ID column is absent
            // (getColumnIndex gives -1) or holds SQL NULL.
            fun Cursor.rawContactId(): Int? {
                val columnIndex = getColumnIndex(ContactsContract.RawContacts._ID).takeIf { it != -1 }
                return when {
                    columnIndex == null -> null
                    isNull(columnIndex) -> null
                    else -> getInt(columnIndex)
                }
            }

            // The id is bound to the "?" placeholder in the selection, not pasted into the SQL
            // text.
            val args =
                arrayOf("$contactId")
            // Only the first row is read. With no sort order, a contact with several raw contacts
            // yields whichever row the provider lists first. use closes the cursor on every path,
            // and the return inside it leaves the whole function.
            contentResolver
                .query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    arrayOf(ContactsContract.RawContacts._ID),
                    "${ContactsContract.RawContacts.CONTACT_ID} = ?",
                    args,
                    null
                )
                ?.use { cursor ->
                    return if (cursor.moveToFirst())
                        cursor.rawContactId()
                    else
                        null
                }
            // Reached only when query returns a null cursor.
            return null
        }
    }
}
