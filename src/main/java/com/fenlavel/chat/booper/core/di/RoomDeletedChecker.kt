package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change2

class RoomDeletedChecker(private val roomId: String) : Function1<Set<Change2>, Boolean> {
    /** True if some change is the deletion of this room. */
    override fun invoke(it: Set<Change2>): Boolean = it.any { change -> change is Change2.RoomDeleted && change.roomId == roomId }
}
