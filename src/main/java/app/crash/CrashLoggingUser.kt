/*
 * Crash-report user whose ID, email and username are all optional and null.
 */
package app.crash

data class CrashLoggingUser(
    val userID: String? = null,
    val email: String? = null,
    val username: String? = null,
)
