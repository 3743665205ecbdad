package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.Change2.RoomEvent.MessageEvent.NudgeReceived

/**
 * The "nudgeEvents" stream's filter: it lets through the change sets that hold nudges and keeps
 * those nudges until the stream's loader takes them, so each nudge is handed on once.
 */
class ReactiveFilter : Function1<Set<Change2>, Boolean> {
    private val pending = LinkedHashSet<NudgeReceived>()

    override fun invoke(changes: Set<Change2>): Boolean {
        val nudges = changes.filterIsInstance<NudgeReceived>()
        if (nudges.isEmpty()) return false
        synchronized(pending) { pending.addAll(nudges) }
        return true
    }

    /** The nudges let through since the last call (none on the stream's first load). */
    fun takeNudges(): Set<NudgeReceived> = synchronized(pending) {
        pending.toSet().also { pending.clear() }
    }
}
