/*
 * Upload progress listener: it logs progress at chosen points and on every call launches a
 * slow-upload Wi-Fi check on the service's scope. It then stores the bytes uploaded in the shared
 * LongRef, so the next call compares against them.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.core.NetworkAnalyticsInitialInfo
import com.fenlavel.database.persistent.messages.MessageEntity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import qs.Logger2

private const val ONE_MB = 1048576L

class UploadProgressCallback(
    val lastReportedBytes: Ref.LongRef,
    val file: File,
    val message: MessageEntity,
    val service: BeeperSendMessageService,
    val networkInfo: NetworkAnalyticsInitialInfo,
) : (Long, Long) -> Unit {
    override fun invoke(uploaded: Long, total: Long) {
        val alreadyReportedBytes = lastReportedBytes.element
        // Report the first and the final chunk, and whenever a megabyte boundary is crossed
        val shouldReport = alreadyReportedBytes == 0L ||
            uploaded == file.length() ||
            uploaded > alreadyReportedBytes + ONE_MB ||
            uploaded % ONE_MB < alreadyReportedBytes % ONE_MB

        if (shouldReport) {
            Logger2.tag("MatrixSendMessageService")
            Logger2.d(
                "\uD83C\uDF13 Upload progress ${message.originalId} %.2f%% ${uploaded}/${file.length()} bytes",
                (uploaded * 100.0) / file.length()
            )
        }

        val now = System.currentTimeMillis()
        // Messages with image or video content are marked as partial uploads for the check.
        val partialUpload = message.imageContent != null || message.videoContent != null

        service.scope.launch {
            service.checkSlowUploadWifi(partialUpload, networkInfo, now)
        }

        lastReportedBytes.element = uploaded
    }
}
