/*
 * One AddressBookContact row, which updates match by lookupKey; avatarUri may be null.
 */
package contactlookup

data class AddressBookContactEntity(
  val contactId: Long,
  val lookupKey: String,
  val displayName: String,
  val avatarUri: String?,
  val lookupTs: Long
)
