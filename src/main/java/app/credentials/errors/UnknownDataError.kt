/*
 * A known of 1 selects the unknown type string; every other value selects data.
 */
package app.credentials.errors

class UnknownDataError(known: Int) : CredentialError(
    when (known) {
        1 -> "androidx.credentials.TYPE_UNKNOWN_ERROR"
        else -> "androidx.credentials.TYPE_DATA_ERROR"
    }
)
