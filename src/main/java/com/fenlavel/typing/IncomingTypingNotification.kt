/*
 * Tracks who is typing in each room and publishes it as two state flows: one holds resolved
 * preview users with a total count, the other holds the raw id sets. set looks up at most four
 * members through the sender DAO, then writes both maps and arms a 60-second timeout that clears
 * the room unless a later set has replaced it. clearRoom removes a room's entries directly. Every
 * write to the flows and to timeoutJobs holds the timeoutJobs lock; only the member lookups
 * suspend outside it.
 */
package com.fenlavel.typing

import com.fenlavel.database.persistent.matrix.members.SenderDao
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.inbox.PreviewUser
import app.inbox.TypingUsers

public class IncomingTypingNotification(private val memberRepository: SenderDao) {
    private val _typingUsers = MutableStateFlow<PersistentMap<String, TypingUsers>>(persistentMapOf())
    public val typingUsers: StateFlow<Map<String, TypingUsers>> = _typingUsers.asStateFlow()

    private val _typingIds = MutableStateFlow<PersistentMap<String, PersistentSet<String>>>(persistentMapOf())
    public val typingIds: StateFlow<Map<String, Set<String>>> = _typingIds.asStateFlow()

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Keyed by room id, and also the lock that guards both flows and this map.
     */
    private val timeoutJobs = LinkedHashMap<String, Job>()

    private val timeoutMillis = 60_000L

    public fun clearRoom(roomId: String) {
        synchronized(timeoutJobs) {
            // Drops the room from both maps and forgets its job without cancelling it; that job
            // later finds its slot no longer holds it and does nothing.
            _typingUsers.value = typingUsers.value.toMutableMap().apply { remove(roomId) }.toPersistentMap()
            _typingIds.value = typingIds.value.toMutableMap().apply { remove(roomId) }
                .mapValues { it.value.toPersistentSet() }.toPersistentMap()
            timeoutJobs.remove(roomId)
        }
    }

    public suspend fun set(roomId: String, userIds: ArrayList<String>) {
        // Cancel existing timeout for this room
        synchronized(timeoutJobs) { timeoutJobs[roomId]?.cancel() }

        val existing = _typingUsers.value[roomId]
        val previous = existing?.previewUsers.orEmpty()
        // stable keeps previously shown ids that are still typing, and added keeps the rest in
        // userIds order. Example: previews A,B with userIds [B,C,D,E,F] give stable [B] and added
        // [C,D,E,F], so take(4) picks C,D,E,F and B drops out.
        val stable = previous.filter { it.id in userIds }.map { it.id }
        val added = userIds.filter { it !in stable }

        val previewUsers = ArrayList<PreviewUser>()
        for (userId in (added + stable).take(4)) {
            // Suspends outside the lock; ids with no stored member are skipped, so fewer than four
            // previews can result.
            val member = memberRepository.observeSender(userId, roomId).first()
            if (member == null) continue
            previewUsers.add(
                PreviewUser(
                    id = member.id,
                    name = member.displayName,
                    avatarUrl = member.contactDisplayName
                )
            )
        }

        // Counts every typing id, including those past the four previews or without a member; an
        // empty list publishes the room with no previews and a count of 0.
        val total = userIds.size
        val typingUsers = TypingUsers(
            previewUsers = previewUsers,
            totalCount = total
        )

        synchronized(timeoutJobs) {
            _typingUsers.update { current ->
                (current - roomId + (roomId to typingUsers)).toPersistentMap()
            }

            _typingIds.value = typingIds.value.toMutableMap().apply {
                this[roomId] = userIds.toPersistentSet()
            }.mapValues { it.value.toPersistentSet() }.toPersistentMap()

            // Cancelled again because another set may have installed a job while this call was
            // suspended in the lookups.
            timeoutJobs[roomId]?.cancel()
            timeoutJobs[roomId] = scope.launch {
                delay(timeoutMillis)
                synchronized(timeoutJobs) {
                    // Clears only while this coroutine is still the room's registered job, so a
                    // timeout replaced by a later set or dropped by clearRoom changes nothing; the
                    // nested lock inside clearRoom works because JVM monitors are reentrant.
                    if (timeoutJobs[roomId] === coroutineContext[Job]) clearRoom(roomId)
                }
            }
        }
    }

}
