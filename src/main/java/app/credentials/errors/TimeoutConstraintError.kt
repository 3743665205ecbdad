/*
 * A timeout of 1 gives the timeout type; 0 or any other value gives constraint.
 */
package app.credentials.errors

class TimeoutConstraintError(timeout: Int) : CredentialError(
    when (timeout) {
        1 -> "androidx.credentials.TYPE_TIMEOUT_ERROR"
        else -> "androidx.credentials.TYPE_CONSTRAINT_ERROR"
    }
)
