package com.fenlavel.core.changes

/** Everything stored may have changed (the data was reloaded whole): observers read again. */
data object FullReload : Change2

/** The chat of a room (its row of the Chat table) changed. */
data class ChatChangedEvent(override val roomId: String) : Change2.RoomEvent

/** The fully read marker of a room changed. */
data class FullyReadMarkerChangedEvent(override val roomId: String) : Change2.RoomEvent

/** The rooms (rows of the Rooms table) changed. */
data object RoomChangedEvent : Change2

/** Someone's typing state changed. */
data object TypingEvent : Change2
