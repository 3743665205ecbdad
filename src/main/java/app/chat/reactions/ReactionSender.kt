/*
 * Decides which sentence set and argument list describeReaction uses: DM takes the direct-message
 * sentences with reactedTo and emoji, and Other takes the named sentences.
 */
package app.chat.reactions

import androidx.compose.runtime.Immutable

sealed class ReactionSender(
    val sentences: ReactionSentencesHolder
) {
    open fun formatArguments(reactedTo: String, emoji: String): List<Any> {
        return listOf(reactedTo, emoji)
    }

    @Immutable
    data object DM : ReactionSender(ReactionText.dmSentences)

    @Immutable
    data class Other(
        val displayName: String
    ) : ReactionSender(ReactionText.namedSentences) {
        override fun formatArguments(
            reactedTo: String,
            emoji: String,
        ): List<Any> {
            // displayName goes first, ahead of reactedTo and emoji, because getString fills the
            // sentence's placeholders in list order.
            return listOf(displayName, reactedTo, emoji)
        }
    }
}
