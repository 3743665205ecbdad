/*
 * Runs as a WorkManager job that reconciles each union room's m.space.child state with the member
 * rooms recorded locally for its chat. doWork gets union room ids from unionStateSource and calls
 * syncUnion for each one. syncUnion first re-sends pending children from pendingSpaceChildDao,
 * then compares the chat's desired rooms with spaceChildDao's non-deleted rows. It sends one state
 * event per added or removed child through sendSpaceChild, then updates the local row. Failures
 * are collected per union, and the run retries until runAttemptCount exceeds 3.
 */
package com.fenlavel.chat.booper.core.work

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDao
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MembershipChangeType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import meltavik.MeltaVikDao
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class PushPendingMeltaVikStateWorker(
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    /**
     * Koin resolves these dependencies lazily on first access, so they must be registered before
     * doWork touches them.
     */
    private val sdk: BeeperSdk by inject()
    private val chatDao: ChatDao by inject()
    private val roomsDao: RoomDao2 by inject()
    private val spaceChildDao: RoomDao by inject()
    private val pendingSpaceChildDao: MatrixRoomDao by inject()
    private val unionStateSource: MeltaVikDao by inject()

    /**
     * The body runs inside runForegroundForWorker with Dispatchers.IO as its context. Each
     * return@runForegroundForWorker sets the value the lambda yields.
     */
    override suspend fun doWork(): Result = sdk.runForegroundForWorker(
        name = "PushPendingMeltaVikStateWorker",
        worker = params,
        context = Dispatchers.IO,
    ) {
        qs.a_2.a.m("PushPendingMeltaVikStateWorker")
        qs.a_2.a.a("Starting room union state sync ${params.id}, attempt=$runAttemptCount")
        try {
            // Ids starting with "!union-echo-" are excluded here and again in both child lists in
            // syncUnion.
            val unionRoomIds = unionStateSource.getAllRoomIds().filterNot { it.startsWith("!union-echo-") }

            // An empty list counts as success, so the job neither retries nor fails.
            if (unionRoomIds.isEmpty()) {
                qs.a_2.a.m("PushPendingMeltaVikStateWorker")
                qs.a_2.a.a("No room union state to sync")
                return@runForegroundForWorker Result.success()
            }

            var syncedCount = 0
            val failures = mutableListOf<Throwable>()
            // Each union is handled on its own, so one throwing does not stop the rest.
            unionRoomIds.forEach { unionRoomId ->
                try {
                    if (syncUnion(unionRoomId)) {
                        syncedCount++
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that stopping the work propagates instead of
                    // being counted as a failure.
                    if (e is CancellationException) throw e
                    failures.add(e)
                    qs.a_2.a.m("PushPendingMeltaVikStateWorker")
                    qs.a_2.a.e(e, "Failed to push state for union $unionRoomId")
                }
            }

            // This also retries when nothing failed but no union reported progress. For example,
            // if three unions all return false from syncUnion, synced=0/3. Attempts 0 to 3 retry
            // and attempt 4 fails, so there are at most five runs.
            if (failures.isNotEmpty() || syncedCount == 0) {
                qs.a_2.a.m("PushPendingMeltaVikStateWorker")
                qs.a_2.a.c(
                    "Room union state sync incomplete, synced=$syncedCount/${unionRoomIds.size}, failed=${failures.size}, attempts=$runAttemptCount",
                )
                return@runForegroundForWorker if (runAttemptCount > 3) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
            Result.success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            qs.a_2.a.m("PushPendingMeltaVikStateWorker")
            qs.a_2.a.e(e, "Failed to push room union state, attempts=$runAttemptCount")
            if (runAttemptCount > 3) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The id is the negated absolute value of a random int, so it is never positive.
        // abs(Int.MIN_VALUE) stays Int.MIN_VALUE, and negating it keeps that value.
        val id = -abs(Random.nextInt())
        val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
            .setContentTitle(applicationContext.getString(com.fenlavel.android.R.string.notification_working_title))
            .setSmallIcon(com.fenlavel.android.R.drawable.app_icon_small)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        return ForegroundInfo(id, notification)
    }

    /**
     * Returns false only when the union is skipped and had no pending children. In every other
     * case it returns true, and any exception propagates to doWork.
     */
    private suspend fun syncUnion(unionRoomId: String): Boolean {
        val pendingSpaceChildren = pendingSpaceChildDao.getRoomsByParent(unionRoomId)
        // Pending children are sent before the diff, and an exception from any of them aborts this
        // union.
        pendingSpaceChildren.forEach { syncPendingSpaceChild(it) }
        val hasPendingSpaceChildren = pendingSpaceChildren.isNotEmpty()
        val chat = chatDao.getChatBySpaceRoomId(unionRoomId)
        if (chat == null) {
            qs.a_2.a.m("PushPendingMeltaVikStateWorker")
            qs.a_2.a.k("Skipping union $unionRoomId sync because it has no ChatEntity")
            return hasPendingSpaceChildren
        }

        // Desired rooms exclude spaces, rooms the user left or was kicked from, the union itself
        // and echo ids, with duplicates removed.
        val expectedMemberRoomIds = roomsDao
            .getRoomCountByType(chat.chatId)
            .filter { isDesiredUnionChild(it) }
            .map { it.roomId }
            .filter { it != unionRoomId && !it.startsWith("!union-echo-") }
            .distinct()
        if (expectedMemberRoomIds.isEmpty()) {
            qs.a_2.a.m("PushPendingMeltaVikStateWorker")
            qs.a_2.a.k("Skipping union $unionRoomId sync because it has no local member rooms")
            return hasPendingSpaceChildren
        }

        // The union's children that are not deleted.
        val existingSpaceChildren = spaceChildDao
            .getRoomsByParent(unionRoomId)
            .filterNot { it.isDeleted }
            .map { it.childRoomId }
            .filter { it != unionRoomId && !it.startsWith("!union-echo-") }
            .distinct()
        // The sets only speed up lookups, while the lists keep their order. For example, expected
        // [A, B] and existing [B, C] give toAdd [A] and toRemove [C].
        val expectedSet = expectedMemberRoomIds.toSet()
        val existingSet = existingSpaceChildren.toSet()
        val toAdd = expectedMemberRoomIds.filterNot { existingSet.contains(it) }
        val toRemove = existingSpaceChildren.filterNot { expectedSet.contains(it) }

        if (toAdd.isEmpty() && toRemove.isEmpty()) {
            qs.a_2.a.m("PushPendingMeltaVikStateWorker")
            qs.a_2.a.a("Union $unionRoomId already synced")
            return true
        }

        toAdd.forEach { childRoomId ->
            val spaceChild = MatrixSpaceChildEntity(
                parentRoomId = unionRoomId,
                childRoomId = childRoomId,
                via = listOf("fenlavel.com"),
            )
            // The event is sent before the row is written. If sending throws, no row is inserted
            // and a later run computes the same addition again.
            sendSpaceChild(spaceChild)
            spaceChildDao.insertRoom(spaceChild.copy(isLocalEcho = false))
        }

        toRemove.forEach { childRoomId ->
            val spaceChild = MatrixSpaceChildEntity(
                parentRoomId = unionRoomId,
                childRoomId = childRoomId,
                via = emptyList(),
                isDeleted = true,
            )
            // Removal sends content with an empty via, then drops the local row rather than
            // keeping a deleted row.
            sendSpaceChild(spaceChild)
            spaceChildDao.deleteSpaceChild(spaceChild.parentRoomId, spaceChild.childRoomId)
        }

        qs.a_2.a.m("PushPendingMeltaVikStateWorker")
        qs.a_2.a.a("Synced union $unionRoomId, added=${toAdd.size}, removed=${toRemove.size}")
        return true
    }

    private suspend fun isDesiredUnionChild(room: BeeperRoomEntity): Boolean {
        // The user's membership of the room, from the room's member list.
        val membership = room.senderId
            ?.let { senderId -> roomsDao.observeRoomsForChat(room.roomId).first().firstOrNull { it.sender.id == senderId }?.membershipType }
        return room.type != "m.space" &&
            membership != MembershipChangeType.MY_USER_LEFT &&
            membership != MembershipChangeType.MY_USER_KICKED
    }

    private suspend fun sendSpaceChild(spaceChild: MatrixSpaceChildEntity) {
        // A deleted child sends only an empty via array. Under the Matrix spec, an m.space.child
        // event without via entries does not count as a valid child.
        val content = if (spaceChild.isDeleted) {
            JsonObject(mapOf("via" to JsonArray(emptyList())))
        } else {
            // An empty via falls back to a default server. order is added only when it is
            // non-null, and suggested only when it is true.
            val via = spaceChild.via.ifEmpty { listOf("fenlavel.com") }
            JsonObject(
                buildMap {
                    put("via", JsonArray(via.map { JsonPrimitive(it) }))
                    spaceChild.order?.let { order -> put("order", JsonPrimitive(order)) }
                    if (spaceChild.suggested) {
                        put("suggested", JsonPrimitive(true))
                    }
                },
            )
        }
        // The child room id is the state key, so sending again for the same pair replaces the
        // previous m.space.child event.
        sdk.sendStateEvent(
            roomID = spaceChild.parentRoomId,
            eventType = "m.space.child",
            content = content,
            stateKey = spaceChild.childRoomId,
        )
    }

    private suspend fun syncPendingSpaceChild(spaceChild: MatrixSpaceChildEntity) {
        qs.a_2.a.m("PushPendingMeltaVikStateWorker")
        qs.a_2.a.a(
            "Sending pending union child ${spaceChild.parentRoomId} -> ${spaceChild.childRoomId}, deleted=${spaceChild.isDeleted}",
        )
        sendSpaceChild(spaceChild)
        // The row is read again after sending. If it no longer exists, there is nothing to
        // finalize.
        val current = spaceChildDao.getRoom(spaceChild.parentRoomId, spaceChild.childRoomId) ?: return
        // Data-class equality means any change made while the event was being sent leaves the row
        // untouched. The same happens if the row is no longer a local echo.
        if (current != spaceChild || !current.isLocalEcho) {
            return
        }
        // A deleted pending child loses its row. Otherwise the row is stored with the same
        // defaulted via that was sent and with isLocalEcho cleared.
        if (current.isDeleted) {
            spaceChildDao.deleteSpaceChild(current.parentRoomId, current.childRoomId)
        } else {
            val via = current.via.ifEmpty { listOf("fenlavel.com") }
            spaceChildDao.insertRoom(current.copy(via = via, isLocalEcho = false))
        }
    }
}
