/*
 * Gathers a bug report and uploads it as a multipart form with a bearer token, then returns the
 * server's response. It reads the reported message, room, timeline and read receipt from the DAOs,
 * and reads settings from the data store, diagnostics, push state and device checks. Crash log
 * files and prepared attachments go into the form first, followed by text fields. The temporary
 * files are deleted only after the request returns.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import android.net.Uri
import android.os.PowerManager
import com.fenlavel.chat.booper.core.getDeviceDescription
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.datastore.getPrefValue
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * All inputs are optional except the description and email. A null messageId or reportedRoomId
 * skips its lookups, and the matching form fields end up absent or empty.
 */
internal suspend fun BugReportWorker.uploadReport(
    messageId: String?,
    attachments: List<Uri>,
    isRetrying: Boolean,
    reportedRoomId: String?,
    description: String,
    emailAddress: String,
): HttpResponse {
    // Timber's tag applies only to the next log call, so it is set again before each later
    // message.
    Timber.tag("BugReportWorker")
    Timber.d("Beginning bug report generation / log compression")
    val message = messageId?.let { msgId -> messageDao.getMessage(msgId) }
    // A failed media preparation becomes null, so the report is still sent without attachments.
    val tempFiles = prepareMedia(context, attachments, isRetrying).getOrNull()
    // Each entry starts with a newline and entries are joined with ", ", giving for two messages
    // "\nA: hi, false, 1, \nB: yo, true, 2".
    val latestTimeline = reportedRoomId?.let { roomId ->
        messageDao.getLatestTimeline(listOf(roomId))
            .joinToString { m -> "\n${m.sender}: ${m.text}, ${m.hasPayload}, ${m.timestamp}" }
    }
    val room = reportedRoomId?.let { roomDao.getRoom(it) }
    val lastEventTs = reportedRoomId?.let { roomDao.getLastEventTimestamp(it) }
    val latestEventId = room?.latestEventId
    // The read receipt is looked up only when there is both a room id and a stored latest event id
    // for that room.
    val lastReadEvent = reportedRoomId?.let { roomId ->
        latestEventId?.let { readReceiptDao.getReadReceipt(roomId, it) }
    }
    val diagnostics = diagnosticsProvider.getDiagnostics()
    val crashLogs = collectLogFiles()

    val pushConfig = pushNotifier.generate()

    val readReceiptsEnabled = dataStore.isReadReceiptsEnabled()
    val typingIndicatorsEnabled = dataStore.isTypingIndicatorsEnabled()
    val linkPreviewsEnabled = dataStore.observe(BooperPrefKeys.linkPreviews).first()
    val messagePreviewsEnabled = dataStore.observe(BooperPrefKeys.messagePreviews).first()
    val compactModeEnabled = dataStore.observe(BooperPrefKeys.compactMode).first()
    val backgroundSyncEnabled = dataStore.isBackgroundSyncEnabled()
    val persistentNotificationEnabled = dataStore.isPersistentNotificationEnabled()
    val enabledLabs = dataStore.getEnabledLabs()
    // True when the app is exempt from battery optimisation for its own package.
    val batteryOptimised = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .isIgnoringBatteryOptimizations(context.packageName)
    // Any exception from the availability check is logged and treated as no Play Services.
    val hasPlayServices = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        Timber.d("Exception when checking for Google Play Services availability")
        false
    }
    val themeMode = dataStore.getThemeMode()
    // Maps the stored theme number to a label; for example 3 gives "Dynamic", and any value
    // outside 0 to 3 gives "Unknown".
    val themeName = when (themeMode) {
        0 -> "Follow System"
        1 -> "Acme Light"
        2 -> "Acme Dark"
        3 -> "Dynamic"
        else -> "Unknown"
    }
    val themeDescription = BugReportWorker.describeTheme(context, themeMode)
    val interfaceMode = when (dataStore.isProMode()) {
        true -> "Pro"
        false -> "Minimal"
    }
    val smsEnabled = dataStore.isSmsEnabled()
    val unifiedInboxEnabled = getPrefValue(BooperPrefKeys.unifiedInbox, dataStore)
    val showArchivedEnabled = getPrefValue(BooperPrefKeys.showArchived, dataStore)
    val deviceDescription = getDeviceDescription(context)
    val swipeActionsEnabled = getPrefValue(BooperPrefKeys.swipeActions, dataStore)
    val incognitoKeyboardEnabled = getPrefValue(BooperPrefKeys.incognitoKeyboard, dataStore)
    val accountsDescription = describeAccounts(dataStore)
    val syncStatus = dataStore.getSyncStatus()
    val onboardingDoneTimestamp = dataStore.read { it.onboardingDoneTimestamp }

    // Only bridges running locally on the device are included in the report
    val bridgeLogs = bridgeStateRepository.dao.observeBridgeStates().first()
        .filter { b -> b.bridgeId.startsWith("local") }
        .sortedBy { b -> b.bridgeId }

    // Fields wrapped in let, such as currentRoomId, messageId and latestEventId, are left out when
    // null. Most other nullable values are sent as an empty string, so the server receives those
    // keys every time.
    val formData = formData {
        // Each log file is read fully into memory and sent under the repeated key
        // "compressed-log", with its file name in the Content-Disposition header.
        crashLogs.forEach { file ->
            append(
                key = "compressed-log",
                value = file.readBytes(),
                headers = Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                },
            )
        }
        // Attachments are repeated under "file", and nothing is added when preparation returned
        // null.
        tempFiles?.forEach { tempFile ->
            append(
                key = "file",
                value = tempFile.readBytes(),
                headers = Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=\"${tempFile.name}\"")
                },
            )
        }
        append(key = "text", value = description)
        append(key = "syncStatus", value = syncStatus.orEmpty())
        append(key = "isGoogleAppsUser", value = hasPlayServices.toString())
        append(key = "fcmState", value = pushConfig.orEmpty())
        append(key = "deviceDescription", value = deviceDescription.orEmpty())
        append(key = "linkPreviews", value = linkPreviewsEnabled.toString())
        append(key = "messagePreviews", value = messagePreviewsEnabled.toString())
        append(key = "compactMode", value = compactModeEnabled.toString())
        append(key = "backgroundSync", value = backgroundSyncEnabled.toString())
        reportedRoomId?.let { append(key = "currentRoomId", value = it) }
        append(key = "lastEventTimelineSnapshot", value = latestTimeline.orEmpty())
        room?.let { append(key = "currentRoom", value = it.toString()) }
        append(key = "lastReceivedSyncTs", value = lastEventTs?.toString().orEmpty())
        latestEventId?.let { append(key = "latestEventId", value = it) }
        append(key = "lastReadEvent", value = lastReadEvent?.toString().orEmpty())
        message?.let { append(key = "message", value = it.toString()) }
        messageId?.let { append(key = "messageId", value = it) }
        append(key = "onboardingDoneTimestamp", value = onboardingDoneTimestamp.orEmpty())
        append(key = "batteryOptimised", value = batteryOptimised.toString())
        append(key = "persistentNotification", value = persistentNotificationEnabled.toString())
        append(key = "showArchived", value = showArchivedEnabled.toString())
        append(key = "swipeActions", value = swipeActionsEnabled.toString())
        append(key = "readReceipts", value = readReceiptsEnabled.toString())
        append(key = "typingIndicators", value = typingIndicatorsEnabled.toString())
        append(key = "theme", value = themeName)
        append(key = "themeDescription", value = themeDescription.orEmpty())
        append(key = "interfaceMode", value = interfaceMode)
        append(key = "sms", value = smsEnabled.toString())
        append(key = "incognitoKeyboard", value = incognitoKeyboardEnabled.toString())
        append(key = "unifiedInbox", value = unifiedInboxEnabled.toString())
        // The lists of labs, bridge states and diagnostics are sent as their toString output, not
        // as structured data.
        append(key = "labs", value = enabledLabs.toString())
        append(key = "bridgeLogs", value = bridgeLogs.toString())
        append(key = "isRetrying", value = isRetrying.toString())
        append(key = "diagnostics", value = diagnostics.toString())
        append(key = "reportEmail", value = emailAddress)
        append(key = "accounts", value = accountsDescription.orEmpty())
    }

    Timber.tag("BugReportWorker")
    Timber.d("Submitting report to rageshake...")

    val ktorResponse = httpClient.submitFormWithBinaryData(
        url = "https://rageshake.example/api/submit",
        formData = formData,
    ) {
        // Allows up to 60 seconds for the whole request, because the body can carry several log
        // files and attachments.
        timeout { requestTimeoutMillis = 60_000L }
        header("Authorization", "Bearer " + userManager.accessToken())
    }

    Timber.tag("BugReportWorker")
    Timber.d("Request to rageshake has completed - ${ktorResponse.status.value}")
    // These deletions run only after a response arrives. If submitFormWithBinaryData throws, they
    // are skipped and the exception reaches the caller.
    crashLogs.forEach { it.delete() }
    tempFiles?.forEach { it.delete() }
    // The response is returned whatever its status code, so the caller must check
    // ktorResponse.status to tell success from a server error.
    return ktorResponse
}
