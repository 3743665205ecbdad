package contacts

/**
 * A contact's phone number with its label from the address book (null when it has none).
 */
data class ContactDetail(
    val label: String?,
    val phoneNumber: String,
)
