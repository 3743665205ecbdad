package phones

/** A contact's phone number with its type as the contacts provider gives it (may be empty). */
data class PhoneNumber(
    val type: String?,
    val number: String,
)
