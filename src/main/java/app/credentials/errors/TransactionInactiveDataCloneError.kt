/*
 * An active of 1 gives the transaction-inactive type string; every other value gives data-clone.
 */
package app.credentials.errors

class TransactionInactiveDataCloneError(active: Int) : CredentialError(
    when (active) {
        1 -> "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"
        else -> "androidx.credentials.TYPE_DATA_CLONE_ERROR"
    }
)
