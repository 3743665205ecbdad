/*
 * Declares a credential error fixed to the not-readable type string.
 */
package app.credentials.errors

class NotReadableError : CredentialError("androidx.credentials.TYPE_NOT_READABLE_ERROR")
