/*
 * Credential error whose constant type string marks a disallowed modification.
 */
package app.credentials.errors

class NoModificationAllowedError : CredentialError("androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")
