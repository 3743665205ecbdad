/*
 * Declares a credential error fixed to the operation-error type string.
 */
package app.credentials.errors

class OperationError : CredentialError("androidx.credentials.TYPE_OPERATION_ERROR")
