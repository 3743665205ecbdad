/*
 * Reads contact_id from the row and looks it up with getRecipientInfo. A found contact gets this
 * phone written onto it, and a missing one is replaced by a factory-made recipient built from the
 * phone. The pair always carries the id.
 */
package com.fenlavel.chat.booper.contacts

import android.database.Cursor
import dbutil.getLong
import model.RecipientContact

class RecipientInfoLookup2(
    private val provider: ContactProvider,
    private val phone: String
) : (Cursor) -> Pair<RecipientContact, Long> {
    override fun invoke(cursor: Cursor): Pair<RecipientContact, Long> {
        val contactId = cursor.getLong("contact_id")
        val contact = provider.getRecipientInfo(contactId)
            ?.apply {
                this.phone = this@RecipientInfoLookup2.phone
            }
            ?: ContactProvider.RecipientInfoFactory.create(phone)
        return contact to contactId
    }
}
