/*
 * Pre-assigns sender colour buckets to the members of a room, in a stable order, while tracing the
 * work as a performance span. It raises pendingCount on entry, loads the members from roomStore
 * and passes each sender id to the SenderBucketAssigner held by lazyVerification. Rooms that are
 * too small or too large are logged and skipped. On every exit, pendingCount and the initialized
 * flag decide whether the launch spans end.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.perf.PerformanceTracker
import com.google.android.gms.internal.mlkit_common.r_2
import fenralia.SenderBucketAssigner
import kotlin.time.Duration
import logging.Logger2
import unnamed.HashCombiner

internal suspend fun ConversationViewModel.assignSenderColors(initialActiveRoomId: String) {
    pendingCount.addAndGet(1)
    val startMark = kotlin.time.TimeSource.Monotonic.markNow()
    try {
        val perf: PerformanceTracker = perfTracker
        val spanId: String? = launchSpanId
        val startTime = System.currentTimeMillis()
        // A span is only traced while tracking is enabled and a launch span is open.
        val spanKey: String? = if (perf.isEnabled() && spanId != null) {
            perf.startSpan(spanId, "senderColors", "CV")
        } else {
            null
        }
        try {
            val members: List<SenderRoomCrossRef> = roomStore.getRoomMembers(
                initialActiveRoomId
            )
            // Rooms with 0 to 2 members are treated as direct messages and rooms with over 50 as
            // too large, so only 3 to 50 members inclusive reach assignment.
            if (members.size > 50) {
                Logger2.instance.tag("ConversationVM")
                Logger2.instance.log("Cannot pre-assign sender colors, room has more than 50 members")
                return
            } else if (members.size >= 3) {
                // The lowercase id sorts first and the raw id breaks ties, which gives a fixed
                // order: bob, Alice, alice becomes Alice, alice, bob.
                val sorted = members.sortedWith(
                    compareBy<SenderRoomCrossRef>({ it.senderId.lowercase() }, { it.senderId })
                )
                val memberIds = sorted.map { it.senderId }
                Logger2.instance.tag("ConversationVM")
                Logger2.instance.log("Assigning sender colors to ${memberIds.size} members")
                val assigner: SenderBucketAssigner = lazyVerification.value
                for (id in memberIds) {
                    assigner.bucketFor(id)
                }
                if (spanKey != null) {
                    perf.endSpan(spanKey, 200, null)
                }
            } else {
                Logger2.instance.tag("ConversationVM")
                Logger2.instance.log("Cannot pre-assign sender colors for DMs")
                return
            }
        } catch (e: Throwable) {
            if (spanKey != null) {
                perf.endSpan(spanKey, 200, e)
            }
            throw e
        }
        // Only the assignment path reaches this timing, since the other branches return early; for
        // example, 73 ms is over the 50 ms threshold and is logged.
        val elapsed = System.currentTimeMillis() - startTime
        if (elapsed > 50L) {
            Logger2.instance.tag("PerfTrack")
            Logger2.instance.log("CV / $spanId / senderColors took $elapsed ms")
        }
    } finally {
        // This check runs on every exit, including early returns and rethrown errors.
        if (r_2.h(pendingCount) == 0 && isInitialized.get()) {
            endLaunchSpans()
        }
    }
    val elapsedDuration: Duration = startMark.elapsedNow()
    Logger2.instance.tag("ConversationVM")
    Logger2.instance.log(HashCombiner.concat("Finished assigning sender colors in ", elapsedDuration.toString()))
}
