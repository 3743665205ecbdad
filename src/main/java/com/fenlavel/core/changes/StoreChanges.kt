package com.fenlavel.core.changes

/** Everything stored may have changed (the data was reloaded whole): observers read again. */
data object FullReload : Change2

/** The chats (rows of the Chat table) changed. */
data object ChatChangedEvent : Change2

/** The rooms (rows of the Rooms table) changed. */
data object RoomChangedEvent : Change2

/** Someone's typing state changed. */
data object TypingEvent : Change2
