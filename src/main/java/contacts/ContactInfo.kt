/*
 * Holds one contact's id, lookup key, optional name and last update time, plus its phone numbers,
 * phone types and emails as lists.
 */
package contacts

data class ContactInfo(
    val contactId: Long,
    val lookupKey: String,
    val name: String?,
    val phoneNumbers: List<String>,
    val phoneNumberTypes: List<String>,
    val emails: List<String>,
    val contactLastUpdatedTimestamp: Long?
)
