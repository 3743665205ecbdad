/*
 * Credential error that always passes CredentialError the read-only type string.
 */
package app.credentials.errors

class ReadOnlyError : CredentialError("androidx.credentials.TYPE_READ_ONLY_ERROR")
