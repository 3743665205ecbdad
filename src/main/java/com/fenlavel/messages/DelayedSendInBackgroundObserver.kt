/*
 * Checks a few seconds after a send whether the messages really went out, and shows a toast for
 * any that are still pending or failed. launchSendSuccessObservation returns at once and runs the
 * check on an IO-backed coroutine scope owned by this instance. The check waits, skips everything
 * when the user is already looking at that chat in the foreground, and then sorts each echo id by
 * its stored message state. Toasts are shown on the main dispatcher.
 */
package com.fenlavel.messages

import android.app.Application
import com.fenlavel.android.R
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.inbox.ChatPreviewRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class DelayedSendInBackgroundObserver(
    private val application: Application,
    private val messageRepository: MessageRepository,
    private val chatPreviewRepository: ChatPreviewRepository,
    private val booperNotifier: BooperNotifier,
) {
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * The start time is taken before launching, so the logged elapsed time also includes the time
     * the coroutine waited to be scheduled.
     */
    fun launchSendSuccessObservation(notificationId: Int, echoIds: ArrayList<String>, withAttachment: Boolean) {
        val startSendTimestamp = System.currentTimeMillis()
        coroutineScope.launch {
            observeSendSuccessBlocking(notificationId, echoIds, withAttachment, startSendTimestamp)
        }
    }

    private suspend fun observeSendSuccessBlocking(notificationId: Int, echoIds: List<String>, withAttachment: Boolean, startSendTimestamp: Long) {
        // The when only builds a log label: notification 42 with echo "a" gives "42/a", and with
        // "a" and "b" gives "42/[a, b]". An empty list logs a warning and returns before any
        // delay.
        when (echoIds.size) {
            0 -> {
                Logger2.tag("DelayedSendObserver")
                Logger2.w("Empty echoIds list for $notificationId")
                return
            }
            1 -> "$notificationId/${echoIds[0]}"
            else -> "$notificationId/[${echoIds.joinToString()}]"
        }.also { echoIdsString ->
            val appContext = application.applicationContext
            // Waits 10 s when there is an attachment and 5 s otherwise before reading any state.
            delay(if (withAttachment) 10_000 else 5_000)
            Logger2.tag("DelayedSendObserver")
            Logger2.i("Check for delayed send of $echoIdsString after ${System.currentTimeMillis() - startSendTimestamp} ms, withAttachment=$withAttachment")
            // A null foreground flag counts as background, so toasts are still shown.
            if (booperNotifier.appInForeground == true && booperNotifier.lastNotificationId == notificationId) {
                Logger2.tag("DelayedSendObserver")
                Logger2.i("No need to notify about currently open chat for $echoIdsString")
                return
            }

            echoIds.forEach { findEchoId ->
                val messageEntity = messageRepository.messageDao.getMessageByEchoId(findEchoId)
                // With no row the message is pending. With an echo state other than
                // SENT_PENDING_SERVER_ECHO or SENT, it is pending unless an error message or code
                // is set, and failed if one is. Otherwise an error in sendStatus means a bridge
                // failure, and null means nothing to report.
                val notifiableState = when {
                    messageEntity == null -> NotifiableMessageState.PENDING // Still waiting for the server to respond
                    messageEntity.echoInfo?.state != null &&
                        messageEntity.echoInfo?.state != LocalEchoState.SENT_PENDING_SERVER_ECHO &&
                        messageEntity.echoInfo?.state != LocalEchoState.SENT -> if (messageEntity.echoInfo?.errorMessage == null && messageEntity.echoInfo?.errorCode == null) {
                        NotifiableMessageState.PENDING // Still waiting for the matrix send to finish
                    } else {
                        NotifiableMessageState.FAILED_TO_SEND
                    } // Failed to send to Matrix

                    // Reached only when the echo state is null, SENT_PENDING_SERVER_ECHO or SENT.
                    messageEntity.sendStatus?.error != null -> NotifiableMessageState.FAILED_TO_BRIDGE // Sent fine, but bridge failure
                    else -> null // Hopefully it sent fine and nothing to do
                }
                if (notifiableState == null) {
                    Logger2.tag("DelayedSendObserver")
                    Logger2.i("No need to notify successful send for $notificationId/$findEchoId")
                } else {
                    Logger2.tag("DelayedSendObserver")
                    Logger2.d("Notifying delayed send for $notificationId/$findEchoId, $notifiableState")
                    // The notification id is also the chat preview key, looked up as its decimal
                    // string.
                    val currentSwipeChat = chatPreviewRepository.getChatPreview(notificationId.toString())
                    val chatName = currentSwipeChat?.title ?: appContext.getString(R.string.error_unknown)
                    // Both failure states share one text that includes the chat name. Each echo id
                    // that needs it gets its own toast, so three failed messages show three
                    // toasts.
                    val statusText = when (notifiableState) {
                        NotifiableMessageState.PENDING -> appContext.getString(R.string.toast_bg_send_pending)
                        else -> appContext.getString(R.string.toast_bg_send_failed, chatName)
                    }
                    // Must do the toast on the main thread (the IO dispatcher used by coroutineScope is on another).
                    withContext(Dispatchers.Main) {
                        appContext.showDelayedSendToast(statusText)
                    }
                }
            }
        }
    }
}
