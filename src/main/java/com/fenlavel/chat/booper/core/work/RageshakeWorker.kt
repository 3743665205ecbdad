/*
 * Gathers diagnostic data for a bug report in a background WorkManager job, uploads it, and
 * reports success or a final failure. doWork reads the report fields from the job's input data,
 * makes a cache folder named after the job id, and calls uploadReport. uploadReport runs the
 * collectors, fits the logs into the 100 MiB left after media and the storage report, sends
 * everything through the uploader and deletes the temporary files. A 2xx response ends the job as
 * success. Any other outcome, including a thrown exception, is retried while runAttemptCount is
 * below 3, after which a failure notification is posted and analytics records the status code and
 * exception.
 */
package com.fenlavel.chat.booper.core.work

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.rageshake.RageshakeDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeDiskUsageDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeLogCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeMediaProcessor
import com.fenlavel.chat.booper.core.rageshake.RageshakeSdkMatrixDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeUploader
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.network.NetworkTool
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.io.File
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

    /**
     * Collaborators come from the Koin graph, so the constructor takes only the context and
     * parameters that WorkManager passes.
     */
    class RageshakeWorker(
        val context: Context,
        params: WorkerParameters
    ) : CoroutineWorker(context, params), KoinComponent {

        /**
         * Each `by inject()` resolves lazily, on first use, so nothing is looked up until doWork
         * or uploadReport touches the field.
         */
        private val dataCollector: RageshakeDataCollector by inject()
        private val diskUsageCollector: RageshakeDiskUsageDataCollector by inject()
        private val sdkMatrixCollector: RageshakeSdkMatrixDataCollector by inject()
        private val fileCollector: RageshakeMediaProcessor by inject()
        private val logCollector: RageshakeLogCollector by inject()
        private val reportUploader: RageshakeUploader by inject()
        private val analytics: Analytics by inject()
        private val notifier: BooperNotifier by inject()
        private val networkClient: NetworkTool by inject()

        /**
         * Runs on the IO dispatcher, where the file copying, collection and deletion below can
         * block without stalling the main thread.
         */
        override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
            val description = this@RageshakeWorker.inputData.getString("description")
            // A missing description falls back to "Bug Report", which is both logged and sent as
            // the report text.
            val reportText = description ?: "Bug Report"

            Logger.tag("RageshakeWorker")
            Logger.i("Starting Rageshake Worker - $reportText")

            val messageId = inputData.getString("messageId")
            val roomId = inputData.getString("roomId")
            val chatId = inputData.getString("chatId")
            val email = inputData.getString("email")
            val includeSdkMatrixMessages = inputData.getBoolean("includeSdkMessageDetails", false)

            // A missing attachments array gives an empty list, so media processing still runs with
            // nothing to attach.
            val attachmentUris = inputData.getStringArray("attachments")
                .orEmpty()
                .map(Uri::parse)

            val bugReportsDir = File(context.cacheDir, "bug_reports")
            bugReportsDir.mkdirs()
            // The folder is named by the work id, which stays the same across retries of one job,
            // so a retry writes into the same folder while separate reports stay apart.
            val reportDir = File(bugReportsDir, id.toString())
            reportDir.mkdirs()
            // Both stay null on success paths that don't apply; failureCause is set only when
            // uploadReport throws, and uploadResponse only when it returns.
            var uploadResponse: HttpResponse? = null
            var failureCause: Exception? = null

            try {
                // runAttemptCount starts at 0, so only the third run (count 2) processes media
                // with video attachments turned off.
                val shouldDropAttachments = runAttemptCount == 2
                uploadResponse = uploadReport(
                    reportDir = reportDir,
                    reportText = reportText,
                    email = email,
                    roomId = roomId,
                    chatId = chatId,
                    messageId = messageId,
                    attachmentUris = attachmentUris,
                    includeSdkMatrixMessages = includeSdkMatrixMessages,
                    dropAttachments = shouldDropAttachments,
                )
            } catch (e: Exception) {
                Logger.tag("RageshakeWorker")
                Logger.e(e, "Exception when trying to report a bug")
                failureCause = e
            }

            // A response with a 2xx status is the only success path; a null response from a thrown
            // exception fails this check.
            if (uploadResponse?.status?.isSuccess() == true) {
                Logger.tag("RageshakeWorker")
                Logger.i("Bug Report has uploaded successfully!")

                analytics.track("Bug Reported", "bi" to true)
                return@withContext Result.success()
            }

            // Null when uploadReport threw, so the log line and the analytics event then carry a
            // null status code.
            val responseStatusCode = uploadResponse?.status?.value
            Logger.tag("RageshakeWorker")
            Logger.w("API Request returned status code '$responseStatusCode'")

            // With runAttemptCount 0, 1 and 2 the job asks for a retry, so the fourth run (count
            // 3) is the first that can reach permanent failure.
            if (runAttemptCount < 3) {
                Logger.tag("RageshakeWorker")
                Logger.w("Retrying Rageshake job...")
                return@withContext Result.retry()
            }

            Logger.tag("RageshakeWorker")
            Logger.e("Permanent failure for bug report upload!")

            val notificationHelper = notifier.notificationHelper
            val notificationContext = notificationHelper.context
            // The content intent uses the current time as its request code, so each failure gets
            // its own PendingIntent; FLAG_IMMUTABLE is required for PendingIntents on Android 12
            // and later.
            val notification = NotificationCompat.Builder(notificationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setDeleteIntent(notificationHelper.createDeleteIntent("BUG_REPORT_FAILED"))
                .setSmallIcon(R.drawable.app_icon_small)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentTitle(notificationContext.getString(R.string.notification_bug_report_failed_title))
                .setContentText(notificationContext.getString(R.string.notification_bug_report_failed_summary))
                .setContentIntent(
                    PendingIntent.getActivity(
                        notificationContext,
                        System.currentTimeMillis().toInt(),
                        Intent(notificationContext, MainActivity::class.java).apply {
                            action = "com.fenlavel.action.OPEN_BUG_REPORT"
                            // CLEAR_TOP clears activities above an existing MainActivity in the
                            // task when the notification is tapped.
                            flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
                        },
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .build()

            val notificationId = 100_000_001
            // A fixed id means a later permanent failure replaces this notification rather than
            // adding another.
            notifier.notificationManager.notify(notificationId, notification)

            // Sent only on permanent failure; message and exception are null when the upload
            // returned a non-2xx response instead of throwing.
            analytics.track(
                "Bug Report Failure",
                "status_code" to responseStatusCode,
                "message" to failureCause?.message,
                "exception" to failureCause?.javaClass?.simpleName,
                "bi" to true
            )

            return@withContext Result.failure()
        }

        /**
         * Builds, uploads and cleans up one report. Any exception thrown here propagates to
         * doWork, which treats it as a failed attempt. The temporary-file cleanup at the end is
         * reached only when the upload returns.
         */
        private suspend fun uploadReport(
            reportDir: File,
            reportText: String,
            email: String?,
            roomId: String?,
            chatId: String?,
            messageId: String?,
            attachmentUris: List<Uri>,
            includeSdkMatrixMessages: Boolean,
            dropAttachments: Boolean,
        ): HttpResponse {
            // Missing string keys become null entries, and a missing restriction flag becomes
            // false; this map is passed to the data collector.
            val dataJsonData = buildMap {
                put("version_report_clicked", inputData.getString("version"))
                put("network_type_report_clicked", inputData.getString("networkType"))
                put("network_is_restricted_report_clicked", inputData.getBoolean("isNetworkRestricted", false))
            }
            // Data and SDK collection each run through collectCatchingWithTimeout with a 40000 ms
            // limit, given a value of the expected type alongside (dataJsonData or an empty map).
            val logsJsonData = collectCatchingWithTimeout("RageshakeWorker", "data", dataJsonData, 40000L, block = {
                dataCollector.collect(chatId, dataJsonData)
            })
            val matrixSdkLogsJsonData = collectCatchingWithTimeout("RageshakeWorker", "sdk", emptyMap(), 40000L, block = {
                sdkMatrixCollector.collect(
                    email = email,
                    roomId = roomId,
                    messageId = messageId,
                    includeDetails = includeSdkMatrixMessages,
                )
            })
            // Catching Throwable also covers the timeout after 40 seconds. A null file here then
            // counts as 0 bytes in the size budget and is passed on as a null storageTree.
            val storageTreeFile: File? = try {
                Logger.tag("RageshakeWorker")
                Logger.i("Starting to collect disk_usage")
                val storageTreeReportFile = withTimeout(40000L) {
                    diskUsageCollector.collect()
                }
                Logger.tag("RageshakeWorker")
                Logger.i("Succeeded collecting disk_usage")
                storageTreeReportFile
            } catch (e: Throwable) {
                Logger.tag("RageshakeWorker")
                Logger.e(e, "Failed to collect disk_usage within 40000")
                null
            }
            // On the run with dropAttachments set, attachVideos is false; droppedVideo from the
            // result is forwarded to the upload as videosDropped.
            val mediaResult = fileCollector.process(
                attachVideos = !dropAttachments,
                mediaAttachments = attachmentUris,
            )
            val mediaFiles = mediaResult.files
            val largeMediaFound = mediaResult.droppedVideo
            // Sums the on-disk byte lengths of the processed media files.
            val mediaBytes = mediaFiles.sumOf { it.length() }

            // 100 MiB shared by media, the storage report and logs
            val remainingCapacity = 104857600L - mediaBytes
            val storageSize = storageTreeFile?.length() ?: 0L
            // Example: 30 MiB of media and a 5 MiB storage report leave 104857600 − 31457280 −
            // 5242880 = 68157440 bytes for logs; if media alone exceed 100 MiB, the negative
            // remainder is clamped to 0.
            val logsCapacity = (remainingCapacity - storageSize).coerceAtLeast(0)

            // The collector compresses the files of the folder it is given: hand it the app's own
            // log files (FileLogTree's, BeeperLogger's logs.N.txt) in this report's folder.
            logCollector.rageshakeConfig.cacheDirectory.listFiles { f -> f.name.endsWith(".txt") }?.forEach { it.copyTo(File(reportDir, it.name), true) }
            // The droppedLogs value returned here is forwarded to the upload as droppedFiles.
            val logResult = logCollector.collectLogs(reportDir, logsCapacity)
            val rawLogFiles = logResult.files

            val uploadPayload = BugReportUploadBlock(
                attachmentFiles = mediaFiles,
                logFiles = rawLogFiles,
                storageTree = storageTreeFile,
                formFields = logsJsonData,
                extraFormFields = matrixSdkLogsJsonData,
                worker = this,
                reportText = reportText,
                videosDropped = largeMediaFound,
                droppedFiles = logResult.droppedLogs,
                attachmentsDropped = dropAttachments,
            )

            // Suspends until the uploader returns a response; an exception here skips the
            // deletions below.
            val uploadResponse = reportUploader.uploadBugReport(uploadPayload)

            Logger.tag("RageshakeWorker")
            Logger.i("Bug report uploaded. Status Code: ".plus(uploadResponse.status.value.toString()))

            // Deletes the processed media, log and storage files, then the whole report folder,
            // including the copied .txt logs.
            mediaFiles.forEach { it.delete() }
            rawLogFiles.forEach { it.delete() }

            storageTreeFile?.delete()

            reportDir.deleteRecursively()

            return uploadResponse
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            val builder = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
                setContentTitle("Sending Bug Report...")
                setSmallIcon(R.drawable.app_icon_small)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setPriority(NotificationCompat.PRIORITY_LOW)
            }
            // -abs(...) gives an id at or below zero; 0 as the last argument sets no foreground
            // service type.
            return ForegroundInfo(-abs(Random.nextInt()), builder.build(), 0)
        }

        companion object {
            /**
             * Returns the text prefixed with "[tag] " when enabled, otherwise unchanged.
             */
            fun String.prefixWithTag(tag: String, enabled: Boolean): String {
                return if (enabled) "[$tag] $this" else this
            }
        }
    }
