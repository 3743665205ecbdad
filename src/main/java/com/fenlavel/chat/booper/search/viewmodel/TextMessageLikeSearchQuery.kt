/*
 * Groups a nullable search text, a partial-match flag, a chat category filter and one of three
 * modes.
 */
package com.fenlavel.chat.booper.search.viewmodel

data class TextMessageLikeSearchQuery(
    val query: String?,
    val includePartialMessageMatches: Boolean,
    val chatCategoryFilter: ChatCategoryFilter,
    val mode: Mode,
) {
    enum class Mode {
        ALL,
        AUDIO,
        NONE,
    }
}
