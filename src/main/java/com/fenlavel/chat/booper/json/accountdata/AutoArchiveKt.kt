/*
 * Schedules, stores and clears one room's auto-archive account data under a single type key.
 * setAutoArchive sends a newly built AutoArchive through the SDK, saveAutoArchive keeps the same
 * JSON in the local DAO, and removeAutoArchive and deleteAutoArchive clear the remote and local
 * copies separately.
 */
@file:JvmName("AutoArchiveKt")

package com.fenlavel.chat.booper.json.accountdata

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.chat.RoomAccountDataEntity
import app.json.Serializers
import kotlin.math.max
import logging.Logger

private const val AUTO_ARCHIVE_TYPE = "com.fenlavel.chats.auto_archive"

suspend fun RoomAccountDataDao.deleteAutoArchive(roomId: String) =
    deleteByType(roomId, AUTO_ARCHIVE_TYPE)

// Only stored locally when an archive time is set.
suspend fun RoomAccountDataDao.saveAutoArchive(roomId: String, autoArchive: AutoArchive) {
    // The archive time doubles as the row timestamp; when it is null nothing is inserted or
    // deleted.
    autoArchive.archiveAtMs?.let { timestamp ->
        insert(
            RoomAccountDataEntity(
                roomId = roomId,
                timestamp = timestamp,
                type = AUTO_ARCHIVE_TYPE,
                data = Serializers.primarySerializer.encodeToString(AutoArchive.serializer(), autoArchive)
            )
        )
    }
}

suspend fun removeAutoArchive(
    sdk: BeeperSdk,
    roomId: String?
) {
    if (roomId.isNullOrBlank()) {
        Logger.warn("Failed to remove auto archive, missing roomId")
        return
    }
    Logger.debug("Removing $AUTO_ARCHIVE_TYPE for $roomId")
    try {
        // Clears the entry by overwriting it with an empty JSON object; failures are only logged.
        sdk.setRoomAccountData(roomId, AUTO_ARCHIVE_TYPE, "{}")
    } catch (e: Exception) {
        Logger.error(e, message = "Failed to remove auto archive")
    }
}

suspend fun setAutoArchive(
    sdk: BeeperSdk,
    roomId: String?,
    trigger: AutoArchiveTrigger
): AutoArchive? {
    if (roomId.isNullOrBlank()) {
        Logger.warn("Failed to set auto archive, missing roomId")
        return null
    }

    val nowMs = System.currentTimeMillis()
    val autoArchive = AutoArchive(
        archiveAtMs = nowMs + max(trigger.delayMs, 0L),
        createdAtMs = nowMs,
        archiveAtClient = "android",
        trigger = trigger
    )
    Logger.debug("Setting $AUTO_ARCHIVE_TYPE for $roomId to $autoArchive")

    // Unlike removeAutoArchive, SDK errors here propagate to the caller.
    sdk.setRoomAccountData(
        roomId = roomId,
        type = AUTO_ARCHIVE_TYPE,
        data = Serializers.primarySerializer.encodeToString(AutoArchive.serializer(), autoArchive)
    )
    return autoArchive
}
