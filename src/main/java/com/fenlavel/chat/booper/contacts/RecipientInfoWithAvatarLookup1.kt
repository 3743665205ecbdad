/*
 * Maps a row's contact_id to a recipient through getRecipientInfoWithInlinedAvatar and overwrites
 * its phone with the known number. If no contact is found, it creates a recipient from the phone
 * alone. The id is returned in both cases.
 */
package com.fenlavel.chat.booper.contacts

import android.database.Cursor
import dbutil.getLong
import model.RecipientContact

class RecipientInfoWithAvatarLookup1(
    private val provider: ContactProvider,
    private val phone: String
) : (Cursor) -> Pair<RecipientContact, Long> {
    override fun invoke(cursor: Cursor): Pair<RecipientContact, Long> {
        val contactId = cursor.getLong("contact_id")
        val contact = provider.getRecipientInfoWithInlinedAvatar(contactId)
            ?.apply {
                this.phone = this@RecipientInfoWithAvatarLookup1.phone
            }
            ?: ContactProvider.RecipientInfoFactory.create(phone)
        return contact to contactId
    }
}
