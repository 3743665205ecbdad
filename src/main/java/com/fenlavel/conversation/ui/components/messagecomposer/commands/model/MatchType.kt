/*
 * Two-value enum telling an exact match from a contains match.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands.model

enum class MatchType {
    EXACT,
    CONTAINS,
}
