/*
 * Wraps a contact with one of its networks as an inbox entry, named after the contact and pictured
 * with the contact's avatar or, failing that, the network's.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox.model.NewUiContact.ContactNetwork

class ContactSelection(val contact: NewUiContact, val network: ContactNetwork) : InboxEntry {
    /**
     * The key uses only the contact while equality and hash use contact and network, so two
     * selections of one contact on different networks share a key yet are unequal.
     */
    override val key: String = "contact_${contact.compositeKey}"

    override fun name(): String = contact.contactName

    override fun avatarType(): AvatarType = AvatarTypes.fromNameAndUrl(
        contact.contactName,
        contact.contactAvatarUri ?: network.avatarUri,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactSelection) return false
        if (contact != other.contact) return false
        if (network != other.network) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contact.hashCode()
        result = 31 * result + network.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactSelection(contact=$contact, network=$network)"
    }
}
