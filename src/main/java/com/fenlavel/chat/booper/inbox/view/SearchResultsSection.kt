/*
 * Draws a search results section header and, unless collapsed, passes the query and result count
 * to a placeholder state. Audio mode shows only the audio title. Any other mode shows the messages
 * title with a toggle that calls onTogglePartialMatches. When the section is not collapsed and
 * expandedState is non-null, TrackFinishedQuery receives the query and results.size.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import collections.ItemList
import com.fenlavel.android.R
import com.fenlavel.chat.booper.search.viewmodel.TextMessageLikeSearchQuery
import androidx.compose.runtime.lowered.*
import app.chat.search.SearchPlaceholderState
import compose.ComposeUtils

/**
 * Search results section for inbox.
 *
 * Shows the section header and, unless [collapsed], the row for [expandedState].
 */
class SearchResultsSection(
    val mode: TextMessageLikeSearchQuery.Mode,
    val partialMatchesShown: Boolean,
    val onTogglePartialMatches: () -> Unit,
    val collapsed: Boolean,
    val expandedState: MutableState<*>?,
    val query: String,
    val results: ItemList<*>,
) : (androidx.compose.foundation.lazy.LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope, composer: Composer, changed: Int) {
        if (composer.s(changed and 0x1, (changed and 0x11) != 16)) {
            if (mode == TextMessageLikeSearchQuery.Mode.AUDIO) {
                composer.P(-940698267)
                val audioTitle = ComposeUtils.stringResource(composer, R.string.filter_audio)
                runComposable(composer, 0) { ShowMoreOrLess(audioTitle) }
                composer.J()
            } else {
                composer.P(-940576282)
                val messagesTitle = ComposeUtils.stringResource(composer, R.string.inbox_section_messages)
                // partialMatchesShown only chooses the label between hide and show. In both states
                // the click calls onTogglePartialMatches, and expanded is passed as true.
                val actionText = if (partialMatchesShown) {
                        androidx.camera.camera2.internal.a1_2.j(composer, -1692904168, R.string.action_hide_partial_matches, composer, false)
                    } else {
                        androidx.camera.camera2.internal.a1_2.j(composer, -1692902312, R.string.action_show_partial_matches, composer, false)
                    }
                runComposable(composer, 0) {
                    ShowMoreOrLess(messagesTitle, expanded = true, onToggle = onTogglePartialMatches, actionText = actionText)
                }
                composer.J()
            }

            // The two composer.J calls below close the outer group and whichever inner group was
            // opened, so the P and J calls stay paired.
            if (!collapsed) {
                composer.P(-1692893481)
                // A null expandedState still opens a group with its own key but draws nothing.
                if (expandedState == null) {
                    composer.P(-940090358)
                } else {
                    composer.P(-1692893481)
                    // The cast is unchecked, so a state holding another value type fails only when
                    // that value is used.
                    @Suppress("UNCHECKED_CAST")
                    val placeholderState = expandedState as MutableState<SearchPlaceholderState?>
                    // results.size is read at this point, so each recomposition passes the current
                    // count.
                    runComposable(composer, 0) { placeholderState.TrackFinishedQuery(query, results.size) }
                }
                composer.J()
                composer.J()
            } else {
                composer.P(-940027458)
                composer.J()
            }
        } else {
            composer.H()
        }
    }
}
