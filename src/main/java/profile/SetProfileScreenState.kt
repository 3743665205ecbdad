package profile

/** The set profile step's state as SetProfileScreenViewModel holds it: loading the session, then its fields. */
sealed class SetProfileScreenState {
    data object Loading : SetProfileScreenState()

    /** previousGoogleAvatar: the Google account's avatar address (at 492px), offered beside the others. */
    data class Loaded(
        val name: String,
        val previousGoogleAvatar: String?,
        val selectedAvatar: Avatar?,
    ) : SetProfileScreenState()
}
