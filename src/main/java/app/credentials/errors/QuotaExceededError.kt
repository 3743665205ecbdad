/*
 * Declares a credential error fixed to the quota-exceeded type string.
 */
package app.credentials.errors

class QuotaExceededError : CredentialError("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")
