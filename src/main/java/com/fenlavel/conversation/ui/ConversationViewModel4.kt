/*
 * Suspends until a sending room is available, loads that room's chat permissions from its power
 * levels, then publishes them to view-model state and the message composer. Both steps add one to
 * pendingCount before running and subtract it in a finally block, so the last step to finish, once
 * isInitialized is set, ends the launch spans. Each step runs inside a perf span only when
 * tracking is enabled and a launch span id exists, and any step taking over 50 ms is logged.
 */
package com.fenlavel.conversation.ui

import app.chats.ChatMetaInfo
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import logging.Logger2
import util.ListUtils

internal suspend fun ConversationViewModel.preloadChatPermissions() {
    Logger2.tag("CVVMDBG")
    Logger2.log("Awaiting sending room for further oneshot preload")
    // Incremented before the try, so the decrement in finally always pairs with it, even if
    // awaiting the room throws or the coroutine is cancelled.
    pendingCount.addAndGet(1)

    val room: BeeperRoomEntity = try {
        val perfTracker = perfTracker
        val perfLaunchSpanId = launchSpanId
        val startMillis = System.currentTimeMillis()

        // Without tracking or a launch span, the room is awaited directly; otherwise the span is
        // ended on both success and failure, and the error is rethrown.
        val sendingRoom = if (!perfTracker.isEnabled() || perfLaunchSpanId == null) {
            DataSavingModeFlowTransformer(activeRoomFlow, 2).first()
        } else {
            val spanId = perfTracker.startSpan(perfLaunchSpanId, "awaitSendingRoom", "CV")
            try {
                DataSavingModeFlowTransformer(activeRoomFlow, 2).first().also {
                    perfTracker.endSpan(spanId, 200, null)
                }
            } catch (e: Throwable) {
                perfTracker.endSpan(spanId, 200, e)
                throw e
            }
        }

        val elapsedMillis = System.currentTimeMillis() - startMillis
        // Time is measured across either branch: for example, 80 ms is logged and 50 ms is not.
        if (elapsedMillis > 50L) {
            Logger2.tag("PerfTrack")
            Logger2.log("CV / $perfLaunchSpanId / awaitSendingRoom took $elapsedMillis ms")
        }
        sendingRoom
    } finally {
        // The last pending preload step ends the launch spans once the screen is initialized.
        if (pendingCount.decrementAndGet() == 0 && isInitialized.get()) {
            endLaunchSpans()
        }
    }

    Logger2.tag("CVVMDBG")
    Logger2.log("Preloading chat permissions...")
    pendingCount.addAndGet(1)

    val chatPermissions = try {
        val perfTracker = perfTracker
        val perfLaunchSpanId = launchSpanId
        val startMillis = System.currentTimeMillis()

        val loadedPermissions = if (!perfTracker.isEnabled() || perfLaunchSpanId == null) {
            val repository = conversationRepository
            val memberInfo =
                powerLevelsDao.getPowerLevels(
                    ListUtils.singletonList(room.roomId)
                )
            repository.getChatPermissions(room, memberInfo)
        } else {
            val spanId = perfTracker.startSpan(perfLaunchSpanId, "getChatPermissions", "CV")
            try {
                val repository = conversationRepository
                val memberInfo =
                    powerLevelsDao.getPowerLevels(
                        ListUtils.singletonList(room.roomId)
                    )
                repository.getChatPermissions(room, memberInfo).also {
                    perfTracker.endSpan(spanId, 200, null)
                }
            } catch (e: Throwable) {
                perfTracker.endSpan(spanId, 200, e)
                throw e
            }
        }

        val elapsedMillis = System.currentTimeMillis() - startMillis
        if (elapsedMillis > 50L) {
            Logger2.tag("PerfTrack")
            Logger2.log("CV / $perfLaunchSpanId / getChatPermissions took $elapsedMillis ms")
        }
        loadedPermissions
    } finally {
        if (pendingCount.decrementAndGet() == 0 && isInitialized.get()) {
            endLaunchSpans()
        }
    }

    activeRoomPermissions.value = chatPermissions

    val roomId = room.roomId
    // Merges this room into the per-room map, replacing any earlier entry with the same roomId.
    chatPermissionsByRoom.update { value ->
        (value + (roomId to chatPermissions)).toImmutableMap()
    }

    Logger2.tag("CVVMDBG")
    Logger2.log("Chat permissions loaded")

    // Meta info is read as its current value rather than awaited, so it may be null here; the
    // composer then gets it with the permissions, formatting flags (null when none exist) and file
    // capabilities before its command manager is refreshed.
    val chatMetaInfoOrNull = chatInfoProvider.metaInfoFlow.value as ChatMetaInfo?
    val messageComposerStateHolder = messageComposerStateHolder
    with(messageComposerStateHolder) {
        chatMetaInfo = chatMetaInfoOrNull
        chatPermissions2 = chatPermissions
        formattingFeatureChatPermissions.value = chatPermissions.formatting?.toImmutableMap()
        updateMediaCapabilities(chatPermissions.file)
        updateCommandManager()
    }
}
