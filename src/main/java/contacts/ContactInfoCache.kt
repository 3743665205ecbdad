/*
 * Holds a contact's id, optional display name and starred flag, with phone numbers, phone types
 * and emails each kept as one nullable string.
 */
package contacts

data class ContactInfoCache(
    val contact_id: Long,
    val display_name: String?,
    val starred: Boolean,
    val phone_numbers: String?,
    val phone_types: String?,
    val emails: String?
)
