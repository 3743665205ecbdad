/*
 * Maps a row's contact_id to a recipient through getRecipientInfo and stamps the known phone on a
 * contact that is found. If none is found, it creates a recipient from the phone alone. The id is
 * returned in both cases.
 */
package com.fenlavel.chat.booper.contacts

import android.database.Cursor
import dbutil.getLong
import model.RecipientContact

class RecipientInfoLookup1(
    private val provider: ContactProvider,
    private val phone: String
) : (Cursor) -> Pair<RecipientContact, Long> {
    override fun invoke(cursor: Cursor): Pair<RecipientContact, Long> {
        val contactId = cursor.getLong("contact_id")
        val contact = provider.getRecipientInfo(contactId)
            ?.apply {
                this.phone = this@RecipientInfoLookup1.phone
            }
            ?: ContactProvider.RecipientInfoFactory.create(phone)
        return contact to contactId
    }
}
