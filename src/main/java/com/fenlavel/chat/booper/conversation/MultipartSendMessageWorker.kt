/*
 * A WorkManager worker sends a group of multipart messages that share an original id as local
 * echoes, running on the IO dispatcher. doWork loads the group and skips it unless every part is
 * pending. It then passes the room and parts to trySendMultipartLocalEcho, which wraps the
 * per-part processing with started, succeeded or failed analytics. On failure each part's retry
 * state is written back, and doWork reads the last part again to choose between retry and failure.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.work.WorkerParameters
import analytics.MessageAnalytics
import com.fenlavel.analytics.AnalyticsRepository
import com.fenlavel.database.persistent.matrix.rooms.RoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.MessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

internal class MultipartSendMessageWorker(
  context: Context,
  params: WorkerParameters,
) : AbstractSendMessageWorker(context, params) {

  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    try {
      // The !! throws when the input data has no "originalId"; the catch at the end logs that
      // exception and rethrows it.
      val originalId = inputData.getString("originalId")!!

      val messages = messageRepository.value.getMultipartMessages(originalId)
      if (messages.isEmpty()) {
        Logger.tag("SendMessageWorker")
          .info("No multipart message for $originalId found, skipping")
        return@withContext Result.success()
      }

      // A group is never partly resent: one part that is not pending makes the whole job succeed
      // without doing any work.
      if (!messages.all { MessageAnalytics.isPending(it.sendRetryState) }) {
        Logger.tag("SendMessageWorker")
          .info("Multipart message $originalId contains messages not pending, skipping")
        return@withContext Result.success()
      }

      Logger.tag("SendMessageWorker")
        .debug("New pending local multipart echo: $messages, retries=${messages.firstOrNull()?.sendRetryState?.retryCount}")

      // The room comes from the last part's roomId and may be null; processMessage is then reached
      // with room!!, which throws inside the block and takes the failure path.
      val roomId = messages.last().roomId
      val room = roomDao.value.getRoomById(roomId)

      val localEchoRes = trySendMultipartLocalEcho(analyticsRepository.value, room, messages) {
        messages.forEach { message ->
          localEchoProcessor.value.processMessage(room!!, message)
        }
      }
      val isSuccess = localEchoRes.isSuccess

      if (isSuccess) {
        Logger.tag("MultipartSendMessageWorker").debug("Finished processing local multipart echo $originalId")
        Result.success()
      } else {
        // If message retry state was just updated to set shouldRetry to true, reschedule retry
        val updatedEntity = messageRepository.value.getLastMessage(messages.last().messageId)
        if (updatedEntity?.sendRetryState?.shouldRetry == true) {
          Logger.tag("MultipartSendMessageWorker")
            .debug("Schedule retry for processing local multipart echo $originalId")
          Result.retry()
        } else {
          Logger.tag("MultipartSendMessageWorker")
            .debug("Do not schedule retry for failed processing local multipart echo $originalId")
          Result.failure()
        }
      }
    } catch (e: Exception) {
      Logger.tag("MultipartSendMessageWorker").error(e, "Exception thrown in doWork")
      throw e
    }
  }

  private suspend fun trySendMultipartLocalEcho(
    analyticsRepository: AnalyticsRepository,
    room: RoomEntity?,
    messages: List<MessageEntity>,
    block: suspend () -> Unit,
  ): kotlin.Result<Unit> {
    try {
      messages.forEach { message ->
        MessageAnalytics.trackSendStarted(analyticsRepository, analytics.value, message, room)
      }

      // Succeeded events are tracked only if the block finishes without throwing; an exception
      // partway through leaves earlier parts processed, yet every part is recorded as failed.
      block()

      messages.forEach { message ->
        MessageAnalytics.trackSendSucceeded(analyticsRepository, analytics.value, message, room)
      }

      return kotlin.Result.success(Unit)
    } catch (e: Exception) {
      Logger.tag("SendMessageWorker").warn("Error handling multipart local echo messages: $e")
      messages.forEach { message ->
        val isRetryable = MessageAnalytics.isRetryable(e)
        // shouldRetry is true when there is no retry state or retryCount is at most 3 (count 3
        // gives true, 4 gives false). temporaryFailure follows isRetryable, and the delay is
        // always 0.
        messageRepository.value.updateSendFailure(
          roomId = message.roomId,
          messageId = message.messageId,
          temporaryFailure = isRetryable,
          shouldRetry =
            message.sendRetryState?.let { retryState ->
              retryState.retryCount <= 3
            } != false,
          retryDelaySeconds = 0,
          errorMessage = e.message,
        )
        MessageAnalytics.trackSendFailed(analyticsRepository, analytics.value, message, room, e)
      }
      // The chat preview is refreshed only when the room was found.
      room?.id?.let {
        chatPreviewRepository.value.refreshRoomPreview(it)
      }
      return kotlin.Result.failure(e)
    }
  }
}
