/*
 * Declares a credential error fixed to the invalid-node-type type string.
 */
package app.credentials.errors

class InvalidNodeTypeError : CredentialError("androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")
