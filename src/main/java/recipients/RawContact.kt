package recipients

/**
 * One contact of the device's address book as ContactProvider reads it: its id, lookup key and
 * primary display name, its phone numbers with their types (index-aligned) and its emails.
 */
data class RawContact(
    val contactId: Long,
    val lookupKey: String,
    val displayName: String?,
    val phoneNumbers: List<String>,
    val phoneTypes: List<String>,
    val emails: List<String>,
)
