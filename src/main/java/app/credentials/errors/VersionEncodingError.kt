/*
 * An additional of 1 selects the version type string; any other value selects encoding.
 */
package app.credentials.errors

class VersionEncodingError(additional: Int) : CredentialError(
    when (additional) {
        1 -> "androidx.credentials.TYPE_VERSION_ERROR"
        else -> "androidx.credentials.TYPE_ENCODING_ERROR"
    }
)
