/*
 * Credential error with no arguments, always reporting the invalid-state type string.
 */
package app.credentials.errors

class InvalidStateError : CredentialError("androidx.credentials.TYPE_INVALID_STATE_ERROR")
