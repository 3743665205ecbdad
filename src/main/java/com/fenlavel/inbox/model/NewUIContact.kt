/*
 * Models a contact for the UI: its identifiers, its avatar, its per-network lookup results and
 * optional search matches. Email addresses and phone numbers are derived on each read by sorting
 * identifiers on their "mailto:" or "tel:" scheme. Each network result can be turned into a
 * ChatIdentifier.
 */
package com.fenlavel.inbox.model

import contacts.ChatIdentifier
import contacts.ContactDetail
import kotlinx.collections.immutable.ImmutableList

data class NewUiContact(
    val contactId: Long,
    val contactLookupKey: String,
    val contactName: String,
    val contactIdentifiers: ImmutableList<UIContactIdentifier>,
    val contactAvatarUri: String?,
    val protocolLookupResults: ImmutableList<ContactNetwork>,
    val isLoading: Boolean,
    val allowCollapseToSingleNetwork: Boolean,
    val matchedContactName: SearchMatch? = null,
    val matchedIdentifier: SearchMatch? = null
) {

    /**
     * Joins the id and the lookup key with a slash, so contactId 7 with lookupKey "ab" gives
     * "7/ab". It is recomputed on every access.
     */
    val compositeKey: String
        get() {
            return "${contactId}/${contactLookupKey}"
        }

    val emailAddresses
        get() = contactIdentifiers
            .filter { it.identifier.startsWith("mailto:") }
            .map {
                it.identifierPrettyPrint ?: it.identifier.removePrefix("mailto:")
            }

    val phoneNumbers
        get() = contactIdentifiers
            .filter { it.identifier.startsWith("tel:") }
            .map {
                // Uses the same rule as the emails, but each number keeps its label, which may be
                // null.
                ContactDetail(
                    it.label,
                    it.identifierPrettyPrint ?: it.identifier.removePrefix("tel:")
                )
            }

    data class ContactNetwork(
        val identifier: String,
        val identifierPrettyPrint: String?,
        val identifierLabel: String?,
        val bridge: String,
        val protocol: String,
        val accountId: String?,
        val bridgeAccountDisplayName: String,
        val networkHasMultipleAccountsSetup: Boolean,
        val networkHasMultipleBridgesSetup: Boolean,
        val isContactOnNetwork: Boolean,
        val canStartGroupChat: Boolean,
        val existingChatId: Int?,
        val avatarUri: String?,
        val resolvedIdentifier: String?,
        val mxId: String?
    ) {
        val contactDetails: ChatIdentifier
            get() = ChatIdentifier(
                resolvedIdentifier,
                identifier,
                null,
                null,
                bridge,
                accountId ?: "",
                null,
                mxId,
                identifierLabel
            )
    }
}
