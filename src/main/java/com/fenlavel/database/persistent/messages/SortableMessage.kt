package com.fenlavel.database.persistent.messages

/** A message that has a place in a room's timeline. */
interface SortableMessage {
    fun getSortKey(): MessageOrder
}
