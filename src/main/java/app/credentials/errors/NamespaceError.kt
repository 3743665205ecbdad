/*
 * Credential error subclass that always passes the namespace type string upward.
 */
package app.credentials.errors

class NamespaceError : CredentialError("androidx.credentials.TYPE_NAMESPACE_ERROR")
