package recipients

import android.net.Uri

/**
 * A message recipient from the address book: the contact's structured name parts and photo, or,
 * for an address with no contact, just that address shown as its name.
 */
data class RecipientContact(
    val contactId: Long? = null,
    val givenName: String? = null,
    val middleName: String? = null,
    val familyName: String? = null,
    val displayName: String? = null,
    val avatarUri: Uri? = null,
    val address: String? = null,
)
