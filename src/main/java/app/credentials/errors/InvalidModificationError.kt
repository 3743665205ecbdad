/*
 * Passes the fixed invalid-modification type string to the CredentialError constructor.
 */
package app.credentials.errors

class InvalidModificationError : CredentialError("androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")
