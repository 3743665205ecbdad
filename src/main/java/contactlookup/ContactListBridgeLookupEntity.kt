/*
 * Per-bridge outcome record: a success flag, optional error text and a timestamp.
 */
package contactlookup

data class ContactListBridgeLookupEntity(
    val bridge: String,
    val success: Boolean,
    val error: String?,
    val timestamp: Long,
)
