/*
 * Enqueues one download for each distinct attachment URI across all labeled attachment groups. For
 * each download it decides whether the download may run in the background. That permission comes
 * from global preferences and the network state, which are read once before the loop. The function
 * logs the total time it took.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import kotlinx.coroutines.flow.first

/**
 * Handle pending downloads, each attachment only once.
 */
private suspend fun IncomingMessageProcessor.processPendingDownloads(
    pending: PendingConversationChanges
) {
    val downloadStart = System.currentTimeMillis()
    // Keyed by URI, including null. The first occurrence wins, so later duplicates, even from
    // another source, are skipped along with their room and event ids.
    val handledDownloads = mutableSetOf<String?>()
    // The && short-circuits, so the Wi-Fi preference and the network check are read only when
    // background downloads are on. For example, with background downloads on, Wi-Fi-only on and no
    // Wi-Fi, the result is false.
    val bgDownloadsEnabled = dataStore().observe(AppPrefs.bgMediaDownloads, PreferenceScope.Global).first() &&
            dataStore().observe(AppPrefs.bgMediaWifiOnly, PreferenceScope.Global).first().let { onlyWifi ->
                !onlyWifi || networkTool.value.isWifiConnected()
            }
    pending.labeledAttachments.forEach { (downloads, source) ->
        downloads.forEach { pendingDownload ->
            val payload = pendingDownload.attachment
            val eventId = pendingDownload.eventId

            if (!handledDownloads.contains(payload.uri)) {
                handledDownloads.add(payload.uri)

                // Download in the background only if the user's preferences allow it.
                val loggingLabel = "$source ${payload.uri} from event $eventId"
                val handleBackgroundDownload = pendingDownload.autoDownloadEnabled
                // This only logs. The empty first branch means the message appears only when
                // auto-download is requested but the preferences forbid it.
                when {
                    handleBackgroundDownload && bgDownloadsEnabled -> {}

                    handleBackgroundDownload -> {
                        logInfo {
                            "Not enqueuing background download for ${payload.uri} from event " +
                                    "$eventId off per user preference"
                        }
                    }
                }
                // Every first-seen attachment is enqueued. Background handling is requested only
                // when both auto-download and the preference check are true.
                enqueueDownload(
                    payload,
                    loggingLabel,
                    pendingDownload.roomId,
                    pendingDownload.eventId,
                    handleBackgroundDownload && bgDownloadsEnabled,
                    pendingDownload.labelAttachment
                )
            } else {
                logDebug { "Skip handling ${payload.uri} twice ($eventId)" }
            }
        }
    }
    logInfo { "Finished pending downloads after ${System.currentTimeMillis() - downloadStart} ms" }
}
