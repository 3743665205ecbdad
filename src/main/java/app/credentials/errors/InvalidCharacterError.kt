/*
 * Declares a credential error whose type string names an invalid character.
 */
package app.credentials.errors

class InvalidCharacterError : CredentialError("androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")
