/*
 * Credential error whose constructor always supplies the opt-out type string.
 */
package app.credentials.errors

class OptOutError : CredentialError("androidx.credentials.TYPE_OPT_OUT_ERROR")
