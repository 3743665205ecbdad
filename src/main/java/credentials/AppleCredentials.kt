package credentials

/**
 * An Apple ID and its password as the user typed them; the re-login sends both to the bridge.
 */
data class AppleCredentials(
    val appleId: String,
    val password: String,
)
