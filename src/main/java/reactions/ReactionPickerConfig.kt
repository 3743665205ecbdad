package reactions

/** What the reaction picker offers. */
sealed interface ReactionPickerConfig {
    /** A fixed emoji list, or null for the default emojis with search and recents. */
    data class Emojis(val emojis: List<String>?) : ReactionPickerConfig
}
