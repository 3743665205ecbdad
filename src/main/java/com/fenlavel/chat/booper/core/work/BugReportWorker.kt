/*
 * Runs a bug report as a WorkManager coroutine job on the IO dispatcher. It reads the description,
 * message, room, email and attachment URIs from the job's input data, passes them to uploadReport
 * and acts on the HTTP response it returns. A successful status ends the job with success and an
 * analytics event. A null response or a thrown exception is retried while runAttemptCount is below
 * 3; after that a notification is posted and the job fails. Helpers gather the rotated FileLogger
 * files and a fresh logcat dump, gzip each file beside its source under a combined size cap, and
 * format the labs and SDK boolean preferences as text, with all dependencies injected lazily by
 * Koin.
 */
package com.fenlavel.chat.booper.core.work

import android.app.Notification
import android.app.PendingIntent
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.PushNotifier
import com.fenlavel.database.persistent.bridges.BridgeStateRepository
import com.fenlavel.database.persistent.readreceipts.ReadReceiptRepository
import com.fenlavel.database.persistent.serialization.bsonJson
import com.fenlavel.datastore.BooleanPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.util.StorageUtils
import im.vector.app.features.rageshake.FileLogger
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.SessionRepository
import timber.log.Timber

/**
 * Needs the WorkerParameters that WorkManager supplies; runAttemptCount drives both the retry
 * decision and the gzip choice in uploadReport.
 */
class BugReportWorker(
    val context: Context,
    internal val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Supplies the file handler, cache directory and maxLogFiles used to locate the rotated
     * logs.N.txt files.
     */
    internal val rageShakeHandler: FileLogger by inject()
    internal val sessionRepository: SessionRepository by inject()
    internal val joinRequestRepository: JoinRequestRepository by inject()
    internal val settingsStore: SettingsStore by inject()
    internal val readReceiptRepository: ReadReceiptRepository by inject()
    internal val pushNotifier: PushNotifier by inject()
    internal val httpClient: HttpClient by inject()
    internal val dataStore: BooperDataStore by inject()
    internal val notifier: BooperNotifier by inject()
    internal val analytics: Analytics by inject()
    internal val roomRepository: RoomRepository by inject()
    internal val accountRepository: AccountRepository by inject()
    internal val bridgeStateRepository: BridgeStateRepository by inject()

    private var uploadInProgress: Boolean = false
    /**
     * Lives in the StorageUtils log directory and is deleted and rewritten on every log
     * collection.
     */
    private val logFileName = "logcat.log"
    /**
     * Used as the character buffer size of the logcat reader, not as a limit on how much logcat is
     * copied.
     */
    private val maxLogSize = 50 * 1024 * 1024

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val name = workerParams.inputData.getString("description") ?: "Bug Report"

        Timber.tag("BugReportWorker").d("Starting Bug Report Worker - $name")

        val messageId = workerParams.inputData.getString("messageId")
        val roomId = workerParams.inputData.getString("roomId")
        val email = workerParams.inputData.getString("email")
        // The cast yields null when the key is absent or holds another type, so the attachment
        // list falls back to empty.
        val attachments = workerParams.inputData.keyValueMap["attachments"] as? Array<String>
        val attachmentUris = attachments?.map { Uri.parse(it) } ?: emptyList()

        // Any exception from the upload is logged and turned into a null result, which takes the
        // same retry path as a non-success status.
        val result = try {
            uploadReport(messageId, attachmentUris, roomId, name, email)
        } catch (e: Exception) {
            Timber.tag("BugReportWorker").e(e, "Exception when trying to report a bug")
            null
        }

        if (result != null && result.status.isSuccess()) {
            Timber.tag("BugReportWorker").d("Bug Report has uploaded successfully!")
            analytics.track("Bug Reported", "bi" to true)
            return@withContext Result.success()
        }

        // This is null when no response came back, so the log then shows null instead of a status
        // code.
        val code = result?.status?.value
        Timber.tag("BugReportWorker").w("Got a result code of $code from the rageshake API")

        // runAttemptCount starts at 0, so runs 0, 1 and 2 ask for a retry, and the fourth run,
        // with count 3, falls through to permanent failure.
        if (runAttemptCount < 3) {
            Timber.tag("BugReportWorker").w("Retrying Bug Report job...")
            return@withContext Result.retry()
        }

        Timber.tag("BugReportWorker").wtf("Permanent failure for bug report upload!")

        // Builds the failure notice on the silent channel using the notifier's context; tapping it
        // opens MainActivity with the bug extra set.
        val ctx = notifier.notificationHelper.context
        val notification = NotificationCompat.Builder(
            ctx,
            "SILENT_NOTIFICATION_CHANNEL_ID"
        ).apply {
            setSmallIcon(R.drawable.icon_beeper)
            setAutoCancel(true)
            setOnlyAlertOnce(true)
            setContentTitle(ctx.getString(R.string.report_issue_error_title))
            setContentText(ctx.getString(R.string.report_issue_error_description))

            // Truncating the millisecond clock to Int normally gives a different request code on
            // each call, so with FLAG_UPDATE_CURRENT each failure gets its own PendingIntent
            // instead of rewriting an earlier one's extras.
            val requestCode = System.currentTimeMillis().toInt()
            val intent = Intent(ctx, MainActivity::class.java).apply {
                putExtra("bug", true)
                action = Intent.ACTION_VIEW
                flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val pendingIntent = PendingIntent.getActivity(
                ctx,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            setContentIntent(pendingIntent)
        }.build()

        // The fixed id makes a later permanent failure replace this notification instead of adding
        // a second one.
        notifier.notificationManager.notify(8008, notification)
        analytics.track("Bug Report Failure", "bi" to true)

        Result.failure()
    }

    /**
     * Random.nextInt() picks a new notification id on every call, so the progress notice does not
     * reuse the id of an earlier one.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(
            applicationContext,
            "SILENT_NOTIFICATION_CHANNEL_ID"
        ).apply {
            setContentTitle("Sending Bug Report...")
            setSmallIcon(R.drawable.icon_beeper)
            setCategory(Notification.CATEGORY_SERVICE)
            setPriority(NotificationCompat.PRIORITY_LOW)
        }.build()

        return ForegroundInfo(Random.nextInt(), notification)
    }

    private suspend fun uploadReport(
        messageId: String?,
        attachmentUris: List<Uri>,
        roomId: String?,
        name: String,
        email: String?
    ): HttpResponse? {
        // True only when runAttemptCount is 2, which is the third run of the job.
        val attachGz = runAttemptCount == 2

        return withContext(Dispatchers.IO) {
            null
        }
    }

    /**
     * Runs inside runCatching on the IO dispatcher, so callers receive failures as a failed
     * kotlin.Result instead of a thrown exception; the result here is always an empty list.
     */
    internal suspend fun prepareMedia(
        context: Context,
        attachmentUris: List<Uri>,
        attachGz: Boolean
    ): kotlin.Result<List<File>> {
        Timber.tag("BugReportWorker").d("Starting to prepare any attached media...")

        return withContext(Dispatchers.IO) {
            runCatching { emptyList<File>() }
        }
    }

    /**
     * Saves logcat next to the rotated log files and compresses them, keeping the
     * total compressed size below [MAX_TOTAL_LOG_SIZE].
     */
    private fun collectCompressedLogs(): List<File> {
        // Flushing the handler first pushes buffered records to disk, so the files read below are
        // current. Indexes 0 until maxLogFiles are probed and missing files skipped; a null
        // handler or any Throwable leaves the list empty.
        val logFiles = try {
            rageShakeHandler.fileHandler?.let { handler ->
                handler.flush()
                (0 until rageShakeHandler.maxLogFiles).mapNotNull { index ->
                    File(rageShakeHandler.cacheDirectory, "logs.$index.txt").takeIf { it.exists() }
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "## getLogFiles() failed")
            null
        } ?: emptyList()

        Timber.i("## sendBugReport()")
        // Any earlier dump is deleted so the file holds only this run's logcat output.
        val logCatFile = File(StorageUtils.getLogDirectory(context), logFileName)
        if (logCatFile.exists()) {
            Timber.i("## sendBugReport() : saveLogCat deleting existing LogCat")
            logCatFile.delete()
        }

        // Because OutOfMemoryError is caught as well as Exception, a dump that exhausts memory
        // only drops logcat from the set instead of failing the caller.
        val savedLogCat: File? = try {
            OutputStreamWriter(FileOutputStream(logCatFile), Charsets.UTF_8).use { writeLogcat(it) }
            Timber.i("## sendBugReport() : saveLogCat file length: ${logCatFile.length()}")
            logCatFile
        } catch (e: OutOfMemoryError) {
            Timber.e(e, "## saveLogCat() : fail to write logcat$e")
            null
        } catch (e: Exception) {
            Timber.e(e, "## saveLogCat() : fail to write logcat$e")
            null
        }

        // Logcat goes first, so it takes priority under the size cap over logs.0.txt and the later
        // files.
        val files = if (savedLogCat != null) listOf(savedLogCat) + logFiles else logFiles

        var limitReached = false
        var totalSize = 0L
        // Each file is compressed whole and kept while the running total stays under the cap. Once
        // a file would overshoot, only its first MAX_TOTAL_LOG_SIZE minus totalSize raw bytes are
        // recompressed. For example, with 45 MiB used and a file that compresses to 8 MiB, the
        // first 5 MiB of its raw data are gzipped and kept if that output fits. Either way
        // limitReached is set and every later file is skipped.
        return files.mapIndexedNotNull { index, file ->
            if (!limitReached) {
                var compressed = compressFile(file, null)
                // A failed compression counts as 0 bytes, and its null is dropped by
                // mapIndexedNotNull.
                val length = compressed?.length() ?: 0L
                val newSize = totalSize + length
                if (newSize < MAX_TOTAL_LOG_SIZE) {
                    Timber.tag("BugReportWorker")
                        .d("## sendBugReport() : adding savedLogcat $index -> partialFileSizes: $newSize")
                    totalSize = newSize
                } else {
                    // Only the part of the file that still fits is compressed.
                    compressed = compressFile(file, MAX_TOTAL_LOG_SIZE - totalSize)
                    if (compressed != null && compressed.length() + totalSize < MAX_TOTAL_LOG_SIZE) {
                        totalSize += compressed.length()
                        Timber.tag("BugReportWorker")
                            .d("## sendBugReport() : adding partial savedLogcat $index -> partialFileSizes: $totalSize")
                        limitReached = true
                    } else {
                        Timber.w(
                            "## sendBugReport() : couldn't add savedLogcat $index -> partialFileSizes: $totalSize" +
                                " sizeOfFile: $length"
                        )
                        // The partial output still did not fit, so this file is left out and no
                        // later file is tried.
                        limitReached = true
                        compressed = null
                    }
                }
                compressed
            } else {
                Timber.w(
                    "## sendBugReport() : skipping savedLogcat $index -> partialFileSizes: $totalSize" +
                        " was already extrapolated by previous logs"
                )
                null
            }
        }
    }

    /**
     * Waits for the datastore to finish initialising before reading any preference, then renders
     * app plus feature flags and SDK flags as two indented bullet groups.
     */
    private suspend fun getLabsPrefs(appDataStore: BooperDataStore): String {
        appDataStore.awaitInitialized()

        val appPrefList = (LabsPrefs.appPrefs + LabsPrefs.featurePrefs).toList()
        val sdkPrefList = appDataStore.sdkPrefs.get()
        val appPrefs = getPrefsString(appPrefList, appDataStore)
        val sdkPrefs = getPrefsString(sdkPrefList, appDataStore)
        
        // trimMargin strips everything up to each pipe, leaving a leading blank line and two
        // headings. The first entry of each list follows the bullet written here, and later
        // entries get theirs from getPrefsString's separator.
        return """
          |
          |  - App Preferences:
          |    - $appPrefs
          |  - SDK Preferences:
          |    - $sdkPrefs
        """.trimMargin()
    }

    private fun writeLogcat(writer: OutputStreamWriter) {
        val process = try {
            // The -d flag dumps the current buffer and exits, so the read below terminates;
            // threadtime adds date, time, process and thread ids to each line. If the process
            // cannot start, the method returns silently and the file stays empty.
            Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "threadtime", "*:*"))
        } catch (e: IOException) {
            return
        }

        try {
            // Each line is given the platform separator again because useLines strips line
            // endings.
            val lineSeparator = System.getProperty("line.separator")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8), maxLogSize)
            bufferedReader.useLines { lines ->
                lines.forEach { line ->
                    writer.write(line + lineSeparator)
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "getLogCatError() getLog fails")
        }
    }

    /**
     * Each entry becomes "key -> value", with "Modified: " inserted when the stored value differs
     * from the default. For example, a flag that defaults to false but reads true gives "key ->
     * Modified: true". The join separator indents entries after the first so they line up under
     * the template's bullet.
     */
    private suspend fun getPrefsString(prefs: List<BooleanPref>, store: BooperDataStore): String {
        return prefs.map { entry ->
            val k = entry.key
            val defaultVal = entry.defaultValue
            val value = entry.readValue(store)

            "$k -> ${"Modified: ".takeIf { value != defaultVal } ?: ""}$value"
        }.joinToString("\n    - ")
    }

    companion object {
        /**
         * Caps the combined compressed size of the logs gathered by collectCompressedLogs at
         * 52,428,800 bytes.
         */
        private const val MAX_TOTAL_LOG_SIZE = 50L * 1024 * 1024

        /**
         * Gzips file into a sibling named after it with .gz appended, replacing any previous one,
         * and returns it, or null if reading or writing throws. maxSize limits the raw bytes read,
         * not the size of the output.
         */
        fun compressFile(file: File, maxSize: Long?): File? {
            Timber.tag("BugReportWorker").i("## compressFile() : compress ${file.name}")

            val compressFile = file.resolveSibling("${file.name}.gz")
            if (compressFile.exists()) {
                compressFile.delete()
            }

            return try {
                GZIPOutputStream(compressFile.outputStream()).use { gzipWriter ->
                    file.inputStream().use { fileReader ->
                        val buffer = ByteArray(2048)
                        var read = fileReader.read(buffer)
                        var totalRead = 0L

                        // The limit is checked before each 2048-byte write, so up to one extra
                        // buffer can be read: with maxSize 3000, two chunks are written and
                        // totalRead ends at 4096.
                        while (read >= 0 && (maxSize == null || totalRead < maxSize)) {
                            gzipWriter.write(buffer, 0, read)
                            totalRead += read.toLong()
                            read = fileReader.read(buffer)
                        }
                    }
                }

                // The lengths are read after use has closed the gzip stream, which writes its
                // trailer, so the reported compressed size is final.
                Timber.tag("BugReportWorker")
                    .i("## sendBugReport compressFile() : ${file.length()} compressed to ${compressFile.length()} bytes")
                compressFile
            } catch (e: Exception) {
                Timber.tag("BugReportWorker").e(e, "## compressFile() failed")
                null
            }
        }
    }
}
