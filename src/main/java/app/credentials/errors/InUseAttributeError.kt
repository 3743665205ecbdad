/*
 * Declares a credential error carrying the fixed in-use-attribute type string.
 */
package app.credentials.errors

class InUseAttributeError : CredentialError("androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")
