package com.fenlavel.chat.booper.inbox.view

/** A drawer entry's unread count: the space (or network account) by its drawer id. */
data class InboxSpaceUnreads(val spaceId: String, val count: Int)

/** A room with a reminder set: the drawer's reminders entry counts them. */
data class ReminderRoom(val roomId: String)
