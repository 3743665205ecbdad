/*
 * Lists the screens and menus where a chat merge can start, each with its snake_case analytics
 * value.
 */
package com.fenlavel.analytics

enum class MergeChatSource(
    val analyticsValue: String,
) {
    SPACES_MODAL("spaces_modal"),
    CHAT_SUGGESTION_BANNER("chat_suggestion_banner"),
    SUGGESTIONS_LIST("suggestions_list"),
    INBOX_CONTEXT_MENU("inbox_context_menu"),
    CHAT_MENU("chat_menu"),
    INFO_PANEL("info_panel"),
    COMPOSER("composer"),
}
