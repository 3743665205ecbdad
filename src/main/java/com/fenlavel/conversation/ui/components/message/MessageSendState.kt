/*
 * Turns a stored message into a single send state for display. fromMessage works in two steps.
 * First it maps the server send status code to a state, or uses the local echo state when that
 * code is absent. Then, for an undeleted message still pending locally, it checks the chat work
 * status to mark the message blocked, or to turn it into a failure when its worker seems lost.
 * Each nested type carries only what its state needs, such as retry flags for failures and
 * delivered users for success.
 */
package com.fenlavel.conversation.ui.components.message

import app.bridge.protocols.BridgeFeature
import app.json.Serializers
import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.chat.booper.core.work.ChatWorkStatusMss
import com.fenlavel.chat.booper.core.work.WorkStatusMss
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.extensions.BridgeNetworks
import kotlin.time.Duration.Companion.minutes
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.collections.immutable.ImmutableList

sealed class MessageSendState {

  data object Pending : MessageSendState()

  data object NoMSS : MessageSendState()

  data object Scheduled : MessageSendState()

  data class PendingLocal(
    val blocked: Boolean = false, val didSendSuccessfully: Boolean = false
  ) : MessageSendState()

  data class Failure(
    val error: String?, val message: String?, val canRetry: Boolean,
    val canAutoRetry: Boolean, val isRetrying: Boolean, val isEdit: Boolean, val isLostWorker: Boolean
  ) : MessageSendState() {
    /**
     * The text always shows reason=null, a field this class does not have.
     */
    override fun toString(): String =
      "Failure(error=$error, message=$message, reason=null, canRetry=$canRetry, canAutoRetry=$canAutoRetry, " +
        "isRetrying=$isRetrying, isEdit=$isEdit, isLostWorker=$isLostWorker)"
  }

  data class Success(val deliveredToUsers: ImmutableList<String>?) : MessageSendState() {
    /**
     * Only the count of delivered users is printed, or null when it is unknown.
     */
    override fun toString(): String = "Success{deliveredToUsers: ${deliveredToUsers?.size}}"
  }

  data object FullyRead : MessageSendState()

  companion object {
    fun fromMessage(
      message: MessageEntity,
      workStatus: ChatWorkStatusMss?,
      isLastMessage: Boolean
    ): MessageSendState = with(message) {
      // A blank send status message falls back to the echo error message.
      val message = sendStatus?.message?.takeIf { it.isNotBlank() } ?: echoInfo?.errorMessage
      val error = sendStatus?.error?.takeIf { it.isNotBlank() }
      // The stored value is decoded as a JSON list of strings, and a decode failure yields null
      // instead of throwing.
      val deliveredToUsers = sendStatus?.deliveredToUsers?.let {
        runCatching { Serializers.primarySerializer.decodeFromString(ListSerializer(String.serializer()), it) }.getOrNull()?.let { list -> kp.a_2.i(list) }
      }
      val supportsMss = BridgeNetworks.fromProtocol(protocol).supportsFeature(ProtocolRegistry.fromId(protocol), BridgeFeature.MessageSendStatus)
      // Status codes map as follows: 0 is success, 1 is pending, 2 is a retryable failure, 3 is a
      // final failure, 4 is fully read and any other code is NoMSS. A null code defers to the echo
      // state.
      val state = when (sendStatus?.status) {
        null -> {
          when (echoInfo?.state) {
            null -> {
              // No local echo state.
              if (!supportsMss || (isLastMessage && echoInfo == null)) {
                // Without MSS support, or for the latest message without echo info, the message is treated as sent.
                Success(deliveredToUsers = null)
              } else {
                NoMSS
              }
            }
            LocalEchoState.PENDING -> {
              // We consider sends "pending" for up to 1 minute before showing them as failures.
              PendingLocal()
            }
            LocalEchoState.SENT_PENDING_SERVER_ECHO -> {
              // We consider sends "pending" for up to 1 minute before showing them as failures.
              PendingLocal(didSendSuccessfully = true)
            }
            LocalEchoState.SENT -> {
              // Once sent, a network that supports send status waits for that status before
              // showing success.
              if (supportsMss) {
                Pending
              } else {
                Success(deliveredToUsers = null)
              }
            }
            LocalEchoState.SCHEDULED -> Scheduled
            LocalEchoState.FAILURE -> Failure(
              error = null,
              message = message,
              canRetry = true,
              canAutoRetry = echoInfo?.canAutoRetry == true,
              isRetrying = echoInfo?.isRetryScheduled == true,
              isEdit = isEdited,
              isLostWorker = false,
            )
            LocalEchoState.SCHEDULED_CANCELED_BY_REPLY -> Scheduled
          }
        }
        0 -> {
          Success(deliveredToUsers = deliveredToUsers)
        }
        1 -> {
          Pending
        }
        2 -> {
          Failure(
            error = error, message = message,
            canRetry = true, canAutoRetry = false, isRetrying = false,
            isEdit = isEdited, isLostWorker = false
          )
        }
        3 -> {
          Failure(
            error = error, message = message,
            canRetry = false, canAutoRetry = false, isRetrying = false,
            isEdit = isEdited, isLostWorker = false
          )
        }
        4 -> {
          FullyRead
        }
        else -> NoMSS
      }

      when {
        // Only undeleted messages still pending locally are checked again against the worker
        // status.
        state is PendingLocal && !isDeleted -> {
          val messageId = originalId
          val effectivelyEditedAt = lastEditionTimestamp ?: timestamp
          // Branches are tried in order, so a successful send or a missing work status wins over
          // blocked, and a running worker prevents the one-minute timeout. The time base is the
          // last edit, or timestamp if the message was never edited. For example, a message edited
          // at T that is neither blocked nor running, checked at T plus 61000 ms, gives
          // LOST_WORKER.
          val foundStatus = when {
            workStatus == null -> WorkStatusMss.NONE
            state.didSendSuccessfully -> WorkStatusMss.NONE
            messageId in workStatus.blockedMessageIds -> WorkStatusMss.BLOCKED
            messageId in workStatus.runningMessageIds -> WorkStatusMss.NONE
            System.currentTimeMillis() > effectivelyEditedAt + 1.minutes.inWholeMilliseconds -> WorkStatusMss.LOST_WORKER
            else -> WorkStatusMss.NONE
          }
          when (foundStatus) {
            // We assume that if the worker is missing for over a minute, it's gone.
            WorkStatusMss.LOST_WORKER -> Failure(
              error = null,
              message = null,
              canRetry = true,
              canAutoRetry = echoInfo?.canAutoRetry == true,
              isRetrying = echoInfo?.isRetryScheduled == true,
              isEdit = isEdited,
              isLostWorker = true,
            )
            // copy keeps didSendSuccessfully and sets only blocked.
            WorkStatusMss.BLOCKED -> state.copy(blocked = true)
            else -> state
          }
        }
        else -> state
      }
    }
  }
}
