/*
 * Compares custom emoji suggestions by lowercased shortcode, or Scope values by their d field. The
 * private constructor limits callers to the two companion factories.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.google.android.gms.common.api.Scope

internal class SuggestionComparator<T : Any?> private constructor(
    private val sort: Int,
) : Comparator<T> {
    override fun compare(
        a: T,
        b: T,
    ): Int =
        when (sort) {
            0 ->
                compareValues(
                    (a as CustomEmojiSuggestion).shortcode.lowercase(),
                    (b as CustomEmojiSuggestion).shortcode.lowercase(),
                )
            else ->
                (a as Scope).d.compareTo((b as Scope).d)
        }

    companion object {
        /**
         * Lowercasing makes "Smile" and "smile" compare equal.
         */
        fun customEmojiSort(): SuggestionComparator<CustomEmojiSuggestion> = SuggestionComparator(0)

        fun scopeOrder(): SuggestionComparator<Scope> = SuggestionComparator(1)
    }
}
