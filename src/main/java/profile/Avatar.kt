package profile

/** The avatar chosen on the set profile step; value is its address or local path. */
sealed class Avatar {
    abstract val value: String

    /** The Google account's picture. */
    data class Google(override val value: String) : Avatar()

    /** One of the suggested avatars. */
    data class Suggested(override val value: String) : Avatar()

    /** A picture the user picked, copied into the cache. */
    data class UserProvided(override val value: String) : Avatar()
}
