/*
 * Credential error that always hands CredentialError the not-found type string.
 */
package app.credentials.errors

class NotFoundError : CredentialError("androidx.credentials.TYPE_NOT_FOUND_ERROR")
