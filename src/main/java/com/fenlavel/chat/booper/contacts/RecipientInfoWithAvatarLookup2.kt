/*
 * Reads contact_id and fetches the recipient with an inlined avatar through
 * getRecipientInfoWithInlinedAvatar. A found contact gets this phone assigned, and a missing one
 * falls back to a factory-made recipient built from the phone. The pair always carries the id.
 */
package com.fenlavel.chat.booper.contacts

import android.database.Cursor
import dbutil.getLong
import model.RecipientContact

class RecipientInfoWithAvatarLookup2(
    private val provider: ContactProvider,
    private val phone: String
) : (Cursor) -> Pair<RecipientContact, Long> {
    override fun invoke(cursor: Cursor): Pair<RecipientContact, Long> {
        val contactId = cursor.getLong("contact_id")
        val contact = provider.getRecipientInfoWithInlinedAvatar(contactId)
            ?.apply {
                this.phone = this@RecipientInfoWithAvatarLookup2.phone
            }
            ?: ContactProvider.RecipientInfoFactory.create(phone)
        return contact to contactId
    }
}
