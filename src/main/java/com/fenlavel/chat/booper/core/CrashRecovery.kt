package com.fenlavel.chat.booper.core

import app.chatpreview.ChatPreviewDao
import timber.log.Timber

/**
 * Runs when the previous run of the app ended without stopping (its running flag was still set at
 * start): chat previews left flagged for the inbox without their room are cleared, as the upgrade
 * that first found such orphans does, so the inbox shows only rooms that are there.
 */
class CrashRecovery(
    private val chatPreviewDao: ChatPreviewDao,
) {
    suspend fun run() {
        Timber.tag("CrashRecovery").i("Clearing orphan chat previews after an unexpected exit")
        chatPreviewDao.clearInboxFlags()
        Timber.tag("CrashRecovery").i("Finished crash recovery")
    }
}
