/*
 * Declares an argument-free credential error using the not-allowed type string.
 */
package app.credentials.errors

class NotAllowedError : CredentialError("androidx.credentials.TYPE_NOT_ALLOWED_ERROR")
