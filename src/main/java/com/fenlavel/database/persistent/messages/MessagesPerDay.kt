package com.fenlavel.database.persistent.messages

/** A day (yyyy-MM-dd) and the number of messages on it. */
data class MessagesPerDay(val date: String, val count: Int)
