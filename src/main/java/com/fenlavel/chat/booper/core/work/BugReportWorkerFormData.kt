/*
 * Builds the multipart body of a bug report upload when Ktor calls it with a FormBuilder. The
 * constructor holds values gathered beforehand, while invoke also reads live state from the
 * worker: its input data, context, account repository and user manager. Files are appended first
 * as streamed parts, then plain fields in a fixed order covering the report text, device,
 * settings, room, event, Matrix state and account. The clock is read inside invoke, so the report
 * timestamp and delay fields describe when the form is built, not when this object was created.
 */
package com.fenlavel.chat.booper.core.work

import account.Session
import android.app.usage.UsageStatsManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import com.fenlavel.database.persistent.bridges.BridgeState2
import com.fenlavel.database.persistent.matrix.rooms.Room
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.database.persistent.readreceipts.ReadReceipt
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.escapeIfNeeded
import io.ktor.util.cio.readChannel
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Fills the multipart form of a bug report upload with the logs, the attached files and
 * details about the device, the app settings, the reported room and the account.
 */
internal class BugReportWorkerFormData(
    private val gzippedFiles: List<File>,
    private val attachedFiles: List<File>?,
    private val bugReportWorker: BugReportWorker,
    private val description: String,
    private val firstTrackedAppVersion: String?,
    private val hasGooglePlayServices: Boolean,
    private val fcmToken: String?,
    private val networkType: String,
    private val shouldBackgroundDownloadMedia: Boolean,
    private val areBackgroundDownloadsWifiOnly: Boolean,
    private val areForegroundMediaDownloadsEnabled: Boolean,
    private val dataSavingMode: Boolean,
    private val reportedRoomId: String?,
    private val latestTimeline: String?,
    private val room: Room?,
    private val memberCount: Long?,
    private val senderId: String?,
    private val readReceipt: ReadReceipt?,
    private val message: Message2?,
    private val messageId: String?,
    private val onboardingDoneTimestamp: String,
    private val batteryOptimizationDisabled: Boolean?,
    private val foregroundSync: Boolean,
    private val signalLocal: Boolean,
    private val contactRenamingEnabled: Boolean,
    private val soundsMuted: Boolean,
    private val diagnosticsEnabled: Boolean,
    private val theme: String,
    private val dynamicColors: String,
    private val inboxType: String,
    private val showNetworkIcons: Boolean,
    private val preferFullResImagesInTimeline: Boolean,
    private val stickerMaker: Boolean,
    private val disabledNotificationNetworks: Set<String>,
    private val connectedLocalBridges: List<BridgeState2>,
    private val isRetrying: Boolean,
    private val session: Session?,
    private val emailAddress: String?,
    private val labsPrefs: String,
) : Lambda<Unit>(1), (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        // Each gzipped log becomes its own part under the repeated key compressed-log;
        // ChannelProvider gets the byte length up front so the part size is known, and its lambda
        // opens the file only when Ktor asks for the content, and a missing file reports length 0.
        for (file in gzippedFiles) {
            formData.append(
                key = "compressed-log",
                value = ChannelProvider(file.length()) { file.readChannel() },
                headers = Headers.build {
                    // escapeIfNeeded quotes the file name only when it holds characters that are
                    // special inside a header value, so ordinary names pass through unchanged.
                    append(HttpHeaders.ContentDisposition, "filename=${file.name.escapeIfNeeded()}")
                },
            )
        }

        // A null attachment list adds no parts; otherwise each file goes out under the repeated
        // key file, built the same way as the logs.
        attachedFiles?.forEach { file ->
            formData.append(
                key = "file",
                value = ChannelProvider(file.length()) { file.readChannel() },
                headers = Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=${file.name.escapeIfNeeded()}")
                },
            )
        }

        // Read once so every matrix_ field below comes from the same state value; when it is null,
        // each of those fields is sent as the text null.
        val matrixState = bugReportWorker.accountRepository.value.matrixState.value
        // Both checks are compared with 0 and later sent as Yes or No.
        val contactPermissionGranted =
            K0.a_2.a(bugReportWorker.context, "android.permission.READ_CONTACTS") == 0
        val sdkInt = Build.VERSION.SDK_INT
        // Notifications need no runtime permission below API 33
        val notificationPermissionGranted = sdkInt < 33 ||
            K0.a_2.a(bugReportWorker.context, "android.permission.POST_NOTIFICATIONS") == 0
        // When the version the worker was started with differs from the version string this build
        // sends as version, the report counts as made before an update; a missing input never
        // counts.
        val reportClickedVersion = bugReportWorker.workerParams.inputData.getString("version")
        val reportedBeforeUpdate = reportClickedVersion != null && reportClickedVersion != "4.17.64 [141764]"
        // A missing or zero timestamp is treated as absent, so neither the delayed flag nor the
        // timestamp_report_clicked and timestamp_report_delay fields apply.
        val reportClickedTimestamp =
            bugReportWorker.workerParams.inputData.getLong("timestamp", 0L).takeIf { it != 0L }
        // More than a day passed between tapping report and this upload
        val delayedReport =
            reportClickedTimestamp != null && System.currentTimeMillis() - reportClickedTimestamp > 86400000L

        formData.append("app", "bleeper")
        // The text starts from the description and passes through three nested c_2.m calls, each
        // given a label and a value; the delayed flag is forced false when the report predates an
        // update, so at most one of those two flags is true.
        formData.append(
            "text",
            androidx.collection.c_2.m(
                androidx.collection.c_2.m(
                    androidx.collection.c_2.m(description, "Video(s) Dropped", bugReportWorker.videosDropped),
                    "Reported before update",
                    reportedBeforeUpdate,
                ),
                "Delayed report",
                delayedReport && !reportedBeforeUpdate,
            ),
        )
        formData.append("version", "4.17.64 [141764]")
        // A missing input value, like a null first tracked version below, is sent as the text null
        // rather than an empty field.
        formData.append("version_report_clicked", bugReportWorker.inputData.getString("version").toString())
        formData.append("first_tracked_app_version", firstTrackedAppVersion.toString())
        formData.append("device", Build.MODEL.trim())
        formData.append("manufacturer", Build.MANUFACTURER.trim())
        formData.append("has_google_play_services", hasGooglePlayServices)
        // Only the first 12 characters of the push token are sent; a null token becomes the text
        // null.
        formData.append("fcm_push_token", fcmToken.toString().take(12))
        formData.append("network_type", networkType)
        formData.append("network_type_report_clicked", bugReportWorker.inputData.getString("networkType").toString())
        val displayMetrics: DisplayMetrics = bugReportWorker.context.resources.displayMetrics
        formData.append("device_density", displayMetrics.density.toString())
        formData.append("device_width_px", displayMetrics.widthPixels.toString())
        formData.append("device_height_px", displayMetrics.heightPixels.toString())
        // Pixels divided by density give dp, for example 1080 px at density 2.625 gives 411.42856;
        // the float is sent unrounded.
        formData.append("device_width_dp", (displayMetrics.widthPixels / displayMetrics.density).toString())
        formData.append("device_height_dp", (displayMetrics.heightPixels / displayMetrics.density).toString())
        formData.append("background_attachment_download_enabled", shouldBackgroundDownloadMedia)
        formData.append("background_attachment_download_wifi_only", areBackgroundDownloadsWifiOnly)
        formData.append("foreground_attachment_downloads", areForegroundMediaDownloadsEnabled)
        formData.append("data_saving_mode", dataSavingMode)
        // Absent ids and handles are sent as empty strings, while the computed title, member count
        // and event model below become the text null when missing.
        formData.append("room_id", reportedRoomId ?: "")
        formData.append("room_latest_timeline", latestTimeline ?: "")
        formData.append("room_computed_title", room?.hasComputedTitle.toString())
        formData.append("room_membership_count", memberCount.toString())
        formData.append("room_outgoing_handle", senderId ?: "")
        formData.append("room_read_receipt_event", readReceipt?.toString() ?: "")
        // The loaded message's event id wins, then the bare messageId, then an empty string.
        formData.append("event_id", message?.eventId ?: messageId ?: "")
        formData.append("event_model", message.toString())
        // Instant.toString gives ISO-8601 text in UTC ending in Z, unlike the local-time
        // timestamps further down.
        formData.append(
            "event_timestamp",
            message?.let { Instant.ofEpochMilli(it.timestamp).toString() } ?: "",
        )
        // The value has the shape of the release, the API level in parentheses, then the
        // incremental build and codename joined by a hyphen.
        formData.append(
            "os",
            "${Build.VERSION.RELEASE} (API $sdkInt) ${Build.VERSION.INCREMENTAL}-${Build.VERSION.CODENAME}",
        )
        formData.append("contact_permission_granted", if (contactPermissionGranted) "Yes" else "No")
        formData.append("notification_permission_granted", if (notificationPermissionGranted) "Yes" else "No")
        // ZZZ prints the numeric zone offset such as +0100, and Locale.US keeps the digits ASCII
        // whatever the device locale.
        formData.append(
            "timestamp_report",
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ", Locale.US).format(Date()),
        )
        formData.append("timestamp_onboarding_finished", onboardingDoneTimestamp)
        // Both fields appear only for a nonzero click timestamp; the delay uses Kotlin Duration
        // text, so 90061000 ms prints as 1d 1h 1m 1s.
        bugReportWorker.workerParams.inputData.getLong("timestamp", 0L).takeIf { it != 0L }?.let { clickedAt ->
            formData.append(
                "timestamp_report_clicked",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ", Locale.US).format(Date(clickedAt)),
            )
            formData.append(
                "timestamp_report_delay",
                (System.currentTimeMillis() - clickedAt).toDuration(DurationUnit.MILLISECONDS).toString(),
            )
        }
        formData.append("matrix_device_id", matrixState?.deviceId.toString())
        formData.append("matrix_verified", matrixState?.verified.toString())
        formData.append("matrix_cross_signing", matrixState?.crossSigning.toString())
        formData.append("matrix_secrets_master", matrixState?.secrets?.master.toString())
        formData.append("matrix_secrets_self_signing", matrixState?.secrets?.selfSigning.toString())
        formData.append("matrix_secrets_user_signing", matrixState?.secrets?.userSigning.toString())
        formData.append("matrix_secrets_megolm_backup_key", matrixState?.secrets?.megolmBackupKey.toString())
        formData.append("matrix_key_backup", matrixState?.keyBackup.toString())
        formData.append("matrix_secret_storage", matrixState?.secretStorage.toString())
        // A null battery flag is sent as the text null, distinct from true and false.
        formData.append("battery_optimization_disabled", batteryOptimizationDisabled.toString())
        formData.append("foreground_sync_enabled", foregroundSync.toString())
        formData.append("signal_local_enabled", signalLocal)
        formData.append("contact_renaming_enabled", contactRenamingEnabled)
        formData.append("sounds_muted", soundsMuted)
        formData.append("share_diagnostics", diagnosticsEnabled)
        formData.append("theme", theme)
        formData.append("dynamic_colors", dynamicColors)
        formData.append("inbox_type", inboxType)
        formData.append("show_network_icons", showNetworkIcons)
        formData.append("prefer_full_res_images_in_timeline", preferFullResImagesInTimeline)
        formData.append("sticker_maker_enabled", stickerMaker)
        // An empty set gives an empty field; names are comma-joined in the set's iteration order.
        formData.append("notification_disabled_bridges", disabledNotificationNetworks.joinToString(","))
        // Added only when a room was loaded; a room without a bridge is reported as matrix.
        room?.let {
            formData.append("report_room_bridge", it.bridge ?: "matrix")
        }
        val telephonyManager = K0.a_2.b_2.b(bugReportWorker.context, TelephonyManager::class.java)
        // A null service leaves the country code as the text null.
        formData.append("telephony_network_country_iso", telephonyManager?.networkCountryIso.toString())
        // Omitted when no local bridge is connected; otherwise the leading newline starts the
        // first bridge on its own line, one bridge per line.
        if (connectedLocalBridges.isNotEmpty()) {
            formData.append("local_bridges", "\n" + connectedLocalBridges.joinToString("\n") { it.toString() })
        }
        // This field appears only on retries, and then always as true.
        if (isRetrying) {
            formData.append("_attachments_dropped", true)
        }
        // appStandbyBucket exists from API 28, so older devices omit the field; a null service
        // sends -1.
        if (sdkInt >= 28) {
            val usageStatsManager = K0.a_2.b_2.b(bugReportWorker.context, UsageStatsManager::class.java)
            formData.append("app_standby_bucket", (usageStatsManager?.appStandbyBucket ?: -1).toString())
        }
        // With a session its email and the user id are sent; without one, emailAddress is sent if
        // present and user_id is left out.
        if (session != null) {
            formData.append("email", session.email)
            formData.append("user_id", bugReportWorker.userManager.value.getUserId())
        } else {
            emailAddress?.let {
                formData.append("email", it)
            }
        }
        formData.append("labs_prefs", labsPrefs)
    }
}
