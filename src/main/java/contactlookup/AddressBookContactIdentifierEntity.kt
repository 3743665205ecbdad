/*
 * One identifier row, linked to its contact through contactLookupKey, with an optional pretty
 * print and label.
 */
package contactlookup

data class AddressBookContactIdentifierEntity(
  val contactLookupKey: String,
  val identifier: String,
  val identifierPrettyPrint: String?,
  val label: String?,
  val lookupTs: Long
)
