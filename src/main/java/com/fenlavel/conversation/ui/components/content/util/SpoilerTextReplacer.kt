package com.fenlavel.conversation.ui.components.content.util

// Masks every character of a spoiler match with a full block
internal object SpoilerTextReplacer : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        // Length counts UTF-16 units, so a surrogate-pair emoji becomes two blocks.
        return "█".repeat(match.value.length)
    }
}
