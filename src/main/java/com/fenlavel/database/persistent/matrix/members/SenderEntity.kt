/*
 * Holds one sender's profile and contact-link fields and picks a name to show: nickname first,
 * then displayName, or a fixed placeholder for a null sender.
 */
package com.fenlavel.database.persistent.matrix.members

data class SenderEntity(
    val id: String,
    val displayName: String,
    val avatarPath: String?,
    val shortName: String?,
    val shouldLinkContacts: Boolean,
    val lastUpdateMs: Long,
    val linkedContactId: String?,
    val contactId: String?,
    val isBlocked: Boolean?,
    val contactName: String?,
    val givenName: String?,
    val nickname: String?,
    val isVerified: Boolean?,
    val email: String?,
    val isSelf: Boolean?
) {

    // A "tel:" sender that is not linked to any contact
    val isUnknownPhoneNumber: Boolean by lazy {
        // Computed once per instance on first read; as a body property it is left out of the data
        // class's equals, hashCode and copy.
        id.startsWith("tel:") && linkedContactId == null
    }

    override fun toString(): String {
        // Prints only id and link fields; names and avatar path appear as "redacted", and contact,
        // email and flag fields are omitted.
        return "SenderEntity{ id: $id, shouldLinkContacts: $shouldLinkContacts, lastUpdateMs: $lastUpdateMs, linkedContactId: $linkedContactId, displayName: redacted, avatarPath: redacted, shortName: redacted }"
    }

    fun getPreferredName() = nickname ?: displayName

    companion object {
        fun displayNameOrPlaceholder(sender: SenderEntity?): String {
            if (sender != null) {
                return sender.getPreferredName()
            }
            return "Empty Name"
        }
    }

}
