/*
 * Closed set of search action values: five argument-free singletons plus one case that carries
 * display text.
 */
package app.chat.search

import androidx.compose.runtime.Immutable

@Immutable
internal sealed interface SearchAction {
    /**
     * The text is optional and defaults to the slow-search notice.
     */
    data class DebugWarning(
        val text: String = "DEBUG: Artificially slow search is active"
    ): SearchAction
    data object AccountPills: SearchAction
    data object ManageLabelActions: SearchAction
    data object SelectedChatsList: SearchAction
    data object SelectedContactsList: SearchAction
    data object CreateGroupChatButton: SearchAction
}
