/*
 * Declares a credential error fixed to the security-error type string.
 */
package app.credentials.errors

class SecurityError : CredentialError("androidx.credentials.TYPE_SECURITY_ERROR")
