/*
 * Declares a credential error fixed to the network-error type string.
 */
package app.credentials.errors

class NetworkError : CredentialError("androidx.credentials.TYPE_NETWORK_ERROR")
