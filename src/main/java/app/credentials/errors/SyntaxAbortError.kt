/*
 * An abort of 1 selects the syntax type; any other value selects abort.
 */
package app.credentials.errors

class SyntaxAbortError(abort: Int) : CredentialError(
    when (abort) {
        1 -> "androidx.credentials.TYPE_SYNTAX_ERROR"
        else -> "androidx.credentials.TYPE_ABORT_ERROR"
    }
)
