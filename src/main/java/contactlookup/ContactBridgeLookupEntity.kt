/*
 * Record of a bridge lookup for a matched identifier. It holds the bridge and account, optional
 * avatar, display name, room, error text and resolved ids, plus whether the contact is on the
 * network, when the lookup ran and its source.
 */
package contactlookup

import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource

data class ContactBridgeLookupEntity(
    val matchedIdentifier: String,
    val bridge: String,
    val accountId: String,
    val avatarUrl: String?,
    val displayName: String?,
    val roomId: String?,
    val isContactOnNetwork: Boolean,
    val error: String?,
    val lookupTimestamp: Long,
    val lookupSource: ContactBridgeLookupSource,
    val resolvedIdentifier: String?,
    val mxId: String?,
) {
    /**
     * Secondary constructor for callers without a source. It sets lookupSource to
     * RESOLVE_IDENTIFIER and passes every other argument through unchanged.
     */
    constructor(
        matchedIdentifier: String,
        bridge: String,
        accountId: String,
        avatarUrl: String?,
        displayName: String?,
        roomId: String?,
        isContactOnNetwork: Boolean,
        error: String?,
        lookupTimestamp: Long,
        resolvedIdentifier: String?,
        mxId: String?,
    ) : this(
        matchedIdentifier = matchedIdentifier,
        bridge = bridge,
        accountId = accountId,
        avatarUrl = avatarUrl,
        displayName = displayName,
        roomId = roomId,
        isContactOnNetwork = isContactOnNetwork,
        error = error,
        lookupTimestamp = lookupTimestamp,
        lookupSource = ContactBridgeLookupSource.RESOLVE_IDENTIFIER,
        resolvedIdentifier = resolvedIdentifier,
        mxId = mxId,
    )
}
