/*
 * Runs a repeating backfill loop over inbox chats while a flag is on. toggle flips the enabled
 * flow, then either launches the loop on an IO scope or yields null, and swaps that result into
 * toggleJob, cancelling the previous job. The loop reads the room list once, requests one backfill
 * per room with a known room ID, and throttles by the size of the SDK's active backfill set.
 */
package com.fenlavel.chat.booper.util

import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao4
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import timber.log.Timber

/**
 * Stress test that launches an endless backfill over the inbox rooms. The backfill cycle repeats
 * each time it completes.
 */
class DevToolsBackfillStressTestLauncher(
    private val sdk: BeeperSdk,
    private val chatPreviewDao: ChatPreviewDao,
    messageDao: MessageDao4,
) {
    val enabled = MutableStateFlow(false)
    val roomCount = MutableStateFlow(0)
    /**
     * Counts single backfill requests across all passes, not whole passes, and toggle never resets
     * it.
     */
    val cycleCount = MutableStateFlow(0)
    val pendingCount = messageDao.observeMessagesFlow()

    val activeRooms = sdk.activeBackfillRoomIds

    private val toggleJob = AtomicReference<Job?>(null)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val maxConcurrent = 3

    fun toggle() {
        val enabled = enabled.updateAndGet { !it }
        val newJob = if (enabled) {
            scope.launch {
                val rooms = chatPreviewDao.getInboxChatPreviews()
                roomCount.emit(rooms.size)
                // Checked only between passes, so a pass stops early only when toggle cancels the
                // job at a suspension point such as delay.
                while (this@DevToolsBackfillStressTestLauncher.enabled.value) {
                    // Launch new backfills
                    Timber.tag("DevToolsBackfill").d("Launch new backfill cycle for ${rooms.size} rooms")
                    rooms.forEach { room ->
                        val matrixId = room.roomId ?: return@forEach
                        // This is one 500 ms wait, not a loop, so with three or more active rooms
                        // the next backfill still starts after it.
                        if (activeRooms.value.size >= maxConcurrent) {
                            // Give running backfills time to free a slot
                            delay(500)
                        }
                        sdk.backfillRoom(matrixId)
                        cycleCount.update { it + 1 }
                    }
                    if (activeRooms.value.size >= maxConcurrent) {
                        delay(1000) // Give running backfills time to free a slot
                    }
                }
            }
        } else {
            null
        }
        // getAndSet hands back the job it replaces, so turning the test off cancels the running
        // loop and turning it on cancels any leftover one.
        toggleJob.getAndSet(newJob)?.cancel("Option toggled")
        if (!enabled) roomCount.value = 0
    }
}
