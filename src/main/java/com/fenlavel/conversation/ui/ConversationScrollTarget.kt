package com.fenlavel.conversation.ui

/**
 * Where the conversation list starts or scrolls to: the end of the chat, or an event the list
 * opens around (Event) or stays anchored to (Anchor). The items state holders take it as their
 * starting point and scroll target; ScrollStartingPoint is its other name there.
 */
sealed interface ConversationScrollTarget {
    data object EndOfChat : ConversationScrollTarget

    data class Event(val eventId: String) : ConversationScrollTarget

    data class Anchor(val eventId: String) : ConversationScrollTarget
}

typealias ScrollStartingPoint = ConversationScrollTarget
