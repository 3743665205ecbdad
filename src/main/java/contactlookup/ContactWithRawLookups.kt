/*
 * Pairs a contact entity with its plain identifier entities, carrying no lookup or chat data.
 */
package contactlookup

data class ContactWithRawLookups(
    val contact: AddressBookContactEntity,
    val identifier: List<AddressBookContactIdentifierEntity>,
)
