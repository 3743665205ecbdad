package app.picker.media

/**
 * A contact the contact picker hands back: the result type of ContactPickerContract, with the
 * phone numbers and e-mail addresses of its raw contact.
 */
data class MultiPickerContact(
    val name: String,
    val photoUri: String?,
    val phones: List<String>,
    val emails: List<String>,
)
