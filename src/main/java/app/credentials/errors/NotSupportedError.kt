/*
 * Credential error passing the constant not-supported type string to CredentialError.
 */
package app.credentials.errors

class NotSupportedError : CredentialError("androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")
