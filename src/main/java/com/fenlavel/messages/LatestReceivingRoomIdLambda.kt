package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.LatestMergedRoomActivity
import com.fenlavel.database.persistent.messages.MessageDao4

/** Loads the latest activity across the rooms of a merged chat. */
internal class LatestReceivingRoomIdLambda(
    private val messageDao: MessageDao4,
    private val roomIds: List<String>,
) : suspend () -> LatestMergedRoomActivity? {
    /**
     * Every id in roomIds is passed in a single loadThreads call. The result is nullable, so
     * callers must handle null.
     */
    override suspend operator fun invoke(): LatestMergedRoomActivity? = messageDao.loadThreads(roomIds)
}
