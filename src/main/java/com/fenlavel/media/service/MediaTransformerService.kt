/*
 * Runs media transformations inside a foreground service and relays each job's outcome to a
 * caller-supplied ResultReceiver. A start intent carries the source and a receiver; a coroutine in
 * the service scope collects the transformer's state flow and sends result codes for starting,
 * progress, success, won't-transform or failure. Each job lives in jobs under its id together with
 * the cancel task taken from its InProgress state, and a separate poller per job samples progress
 * every 350 ms. A cancel intent runs that task and cancels the coroutine. The service leaves the
 * foreground and stops itself whenever the job map is empty after a finish, a cancel, bad
 * parameters or an unrecognised command.
 */
package com.fenlavel.media.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.util.Log
import kotlinx.serialization.json.Json
import com.fenlavel.android.R
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.MediaTransformer
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Foreground service that runs media transformation jobs started by intents
 * and reports their state through a [ResultReceiver].
 */
class MediaTransformerService : Service() {
    private val binder = Binder()

    /**
     * SupervisorJob keeps one failing job from cancelling the others. Every job and poller is
     * launched here, so onDestroy's scope.cancel ends them all.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Maps a job id to its coroutine and to the transformer's suspend cancel task, which stays
     * null until an InProgress state supplies one. Whether this map is empty decides when the
     * service stops.
     */
    private val jobs = ConcurrentHashMap<String, Pair<Job, (suspend () -> Unit)?>>()
    /**
     * Last progress value sent per job id, so the poller sends a value only when it differs from
     * the previous one.
     */
    private val lastProgress = ConcurrentHashMap<String, Int>()
    /**
     * One progress poller per job id; it is replaced each time a new InProgress state arrives.
     */
    private val progressJobs = ConcurrentHashMap<String, Job>()

    /**
     * Serialises the remove-then-check-empty step shared by the cancel and finish paths, so only
     * one path at a time decides whether the job map has emptied before stopSelf is called.
     */
    private val mutex = Mutex()

    override fun onBind(intent: Intent?): IBinder {
        log(Log.DEBUG, "onBind()")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        log(Log.DEBUG, "onCreate (media process)")
        // The service enters the foreground as soon as it is created, before any command is
        // handled, and again on every start request.
        startForegroundNotification()
    }

    override fun onDestroy() {
        log(Log.DEBUG, "onDestroy()")
        // Cancelling the scope cancels every job coroutine and every progress poller, because all
        // of them are launched in it.
        scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        log(Log.DEBUG, "onStartCommand startId=$startId action: ${intent?.action}")

        // A null intent or any other action falls through to the idle check below.
        when {
            intent?.action == ACTION_START -> handleStart(intent)
            intent?.action == ACTION_CANCEL -> handleCancel(intent)
            else -> {
                // Ensure service can be killed if no active jobs remain
                if (jobs.isEmpty()) {
                    log(Log.DEBUG, "idle=true stopping service")
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it, so
        // unfinished jobs are not resumed.
        return START_NOT_STICKY
    }

    /**
     * Logs and stops the service once the system time limit is reached.
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        log(Log.DEBUG, "MediaTransformerService has run out of time!")
        // Jobs are not cancelled here directly; they end when onDestroy cancels the scope.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun handleCancel(intent: Intent) {
        log(Log.DEBUG, "handleCancel()")
        // A missing id, or an id with no entry, returns without telling any receiver.
        val jobId = intent.getStringExtra(EXTRA_JOB_ID) ?: return
        val (job, cancelTask) = jobs[jobId] ?: return
        // Runs in the scope because the cancel task is a suspend function.
        scope.launch {
            log(Log.DEBUG, "job=$jobId CANCEL request")
            try {
                cancelTask?.invoke()
            } catch (_: Throwable) {
                // a failing cancel task must not keep the job alive
            }
            // Cancelling the coroutine triggers its own finally block, which also removes the
            // entry under the mutex; removing a key that is already gone has no effect.
            job.cancel()
            mutex.withLock {
                jobs.remove(jobId)
                progressJobs.remove(jobId)?.cancel()
                log(Log.DEBUG, "job=$jobId CANCELLED")
                if (jobs.isEmpty()) {
                    log(Log.DEBUG, "idle=true stopping service (cancel)")
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
    }

    private fun handleStart(intent: Intent) {
        log(Log.DEBUG, "handleStart()")
        startForegroundNotification()

        // A generated id is never put into any result bundle, so only a job started with a
        // caller-supplied id can be cancelled later.
        val jobId = intent.getStringExtra(EXTRA_JOB_ID) ?: UUID.randomUUID().toString()
        val receiver = intent.getParcelableExtra<ResultReceiver>(EXTRA_RECEIVER)
        val uri = intent.getParcelableExtra<Uri>(EXTRA_SOURCE_URI)
        // Defaults to 0 when the caller sends no size.
        val sizeBytes = intent.getLongExtra(EXTRA_SOURCE_SIZE, 0L)
        val filename = intent.getStringExtra(EXTRA_FILENAME)
        val mime = intent.getStringExtra(EXTRA_MIME_TYPE)
        val dataSaving = intent.getBooleanExtra(EXTRA_DATA_SAVING, false)
        val featuresJson = intent.getStringExtra(EXTRA_FILE_FEATURES_JSON)
        // Malformed JSON is treated the same as absent features: it yields null and no error is
        // reported.
        val fileFeatures = featuresJson?.let {
            try { Json.decodeFromString(FileFeatures.serializer(), it) } catch (_: Exception) { null }
        }

        log(Log.DEBUG, "job=$jobId START params src=$uri size=$sizeBytes file=$filename mime=$mime dataSaving=$dataSaving featuresJson=${featuresJson != null}")

        // The receiver, source URI and filename are required; the MIME type, size and features are
        // optional.
        if (receiver != null && uri != null && filename != null) {
            // The body runs inside try/catch/finally, so any thrown error becomes RESULT_FAILURE,
            // and the finally block always removes the entry and may stop the service.
            val job = scope.launch(start = CoroutineStart.LAZY) {
                try {
                    log(Log.DEBUG, "job=$jobId STARTING")
                    // Immediately notify start
                    receiver.send(RESULT_STARTING, Bundle())
                    val flow = MediaTransformer.transform(
                        uri = uri,
                        uriFileSize = sizeBytes,
                        filename = filename,
                        mimeType = mime,
                        // The start intent carries no sticker flag (data saving is not one of the
                        // transform's parameters).
                        sendAsSticker = false,
                        fileFeatures = fileFeatures,
                        context = this@MediaTransformerService
                    )

                    // Holds the most recent cancel task seen by the collector; it is also copied
                    // into the job's map entry.
                    var cancelTask: (suspend () -> Unit)? = null
                    // Emit progress updates
                    val progressCollector = launch {
                        // The collector runs as a child of this job and is also cancelled
                        // explicitly once a terminal state arrives.
                        flow.collect { state ->
                            when (state) {
                                // The receiver can get RESULT_STARTING twice: once when the job
                                // begins and again if the flow emits Starting.
                                TransformState.Starting -> {
                                    log(Log.DEBUG, "job=$jobId state=Starting")
                                    receiver.send(RESULT_STARTING, Bundle())
                                }
                                is TransformState.InProgress -> {
                                    cancelTask = state.cancelTask
                                    // If the entry has already been removed by a cancel or a
                                    // finish, return@collect skips only this emission, so no
                                    // poller is started for it.
                                    jobs[jobId] = jobs[jobId]?.let { pair ->
                                        pair.first to cancelTask
                                    } ?: return@collect
                                    // Restart progress poller
                                    progressJobs[jobId]?.cancel()
                                    // This coroutine is launched in the service scope rather than
                                    // as a child of the collector, so cancelling the collector
                                    // does not stop it. It stops when it is cancelled through
                                    // progressJobs or when its id leaves jobs.
                                    progressJobs[jobId] = scope.launch {
                                        while (jobs.containsKey(jobId)) {
                                            try {
                                                // Reads progress from the InProgress state captured
                                                // when this poller was launched.
                                                val p = state.getProgress()
                                                val prev = lastProgress[jobId]
                                                // Suppresses repeats; for example, polls of 10, 10
                                                // and 25 send only 10 and 25.
                                                if (prev != p) {
                                                    lastProgress[jobId] = p
                                                    val b = Bundle().apply {
                                                        putInt(DATA_PROGRESS, p)
                                                    }
                                                    receiver.send(RESULT_PROGRESS, b)
                                                    log(Log.DEBUG, "job=$jobId send_progress: $p")
                                                }
                                            } catch (e: Exception) {
                                                // A failing progress read is logged, and polling
                                                // continues on the next tick.
                                                log(Log.ERROR, "Error processing job progress. Job: $jobId ${e.message}")
                                            }
                                            delay(350)
                                        }
                                    }
                                }
                                else -> { /* ignore */ }
                            }
                        }
                    }
                    log(Log.DEBUG, "job=$jobId waiting for terminal transformation state")
                    // Wait until we get a terminal state, then emit terminal result and stop
                    val terminal = flow.first { it is TransformState.Done || it is TransformState.WontTransform }
                    // Only Done or WontTransform end the wait; intermediate states pass through.
                    log(Log.DEBUG, "job=$jobId got terminal transformation state $terminal")

                    // Stop progress updates for this job & wind down collector
                    progressJobs.remove(jobId)?.cancel()
                    // Stops the collector once a terminal state has been handled.
                    progressCollector.cancel()

                    when (terminal) {
                        is TransformState.Done -> {
                            when (val res = terminal.result) {
                                is TransformResult.Failure -> {
                                    log(Log.ERROR, "job=$jobId DONE failure")
                                    val b = Bundle().apply { putString(DATA_ERROR, "failure") }
                                    receiver.send(RESULT_FAILURE, b)
                                }
                                is TransformResult.Success -> {
                                    log(Log.DEBUG, "job=$jobId DONE success uri=${res.uri} mime=${res.newMimetype} file=${res.newFilename}")
                                    val out = Bundle().apply {
                                        putString(DATA_URI, res.uri.toString())
                                        putString(DATA_MIME, res.newMimetype)
                                        putString(DATA_NEW_FILENAME, res.newFilename)
                                        // Only HD and strong compression are reported; for any
                                        // other type the key is left out of the bundle.
                                        val ct = when (res.compressionType) {
                                            is CompressionType.HDCompression -> "HD"
                                            is CompressionType.StrongCompression -> "STRONG"
                                            else -> null
                                        }
                                        if (ct != null) putString(DATA_COMPRESSION_TYPE, ct)
                                    }
                                    receiver.send(RESULT_SUCCESS, out)
                                }
                            }
                        }
                        TransformState.WontTransform -> {
                            log(Log.DEBUG, "job=$jobId WONT_TRANSFORM")
                            receiver.send(RESULT_WONT_TRANSFORM, Bundle())
                        }
                        else -> {
                            // Should not happen because we waited for terminal states
                        }
                    }
                } catch (t: Throwable) {
                    // Throwable includes CancellationException, so a job cancelled by a cancel
                    // intent also sends RESULT_FAILURE, carrying the cancellation message.
                    log(Log.ERROR, "job=$jobId ERROR ${t.message}")
                    val b = Bundle().apply { putString(DATA_ERROR, t.message) }
                    receiver.send(RESULT_FAILURE, b)
                } finally {
                    log(Log.DEBUG, "job=$jobId FINISH removeJobAndMaybeStop")
                    // This runs after both success and failure; the last job to finish stops the
                    // service.
                    mutex.withLock {
                        jobs.remove(jobId)
                        progressJobs.remove(jobId)?.cancel()
                        if (jobs.isEmpty()) {
                            log(Log.DEBUG, "idle=true stopping service (finally)")
                            stopForeground(STOP_FOREGROUND_REMOVE)
                            stopSelf()
                        }
                    }
                }
            }
            // The entry is stored before the job starts. The InProgress handler attaches a
            // cancel task only when this entry already exists, and otherwise leaves that state
            // unrecorded.
            jobs[jobId] = Pair(job, null)
            job.start()
            log(Log.DEBUG, "job=$jobId stored")
        } else {
            // Bad parameters are only logged; no result is sent, even when a receiver was
            // supplied.
            log(Log.ERROR, "job=$jobId invalid params receiver=${receiver != null} source=${uri} filename=${filename}")
            // if missing required params, stop if no other jobs
            if (jobs.isEmpty()) {
                log(Log.DEBUG, "idle=true stopping service")
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    private fun startForegroundNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created again on every call; registering an existing channel id does not
        // create a duplicate.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Media Transformer",
            NotificationManager.IMPORTANCE_MIN
        )
        manager.createNotificationChannel(channel)

        val notif = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_beeper_network_24)
            setContentTitle(getString(R.string.media_transform_notification_title))
            setContentText(getString(R.string.media_transform_notification_text))
            setOngoing(true)
        }.build()
        // Reusing the same notification id makes repeated calls update one notification instead of
        // posting new ones. The data-sync type must match the foreground service type declared for
        // this service in the manifest.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        log(Log.DEBUG, "service started as foreground")
    }

    companion object {

        /**
         * Sends log lines as a broadcast limited to this app's own package through setPackage. Any
         * failure is swallowed so that logging never interrupts job handling.
         */
        private fun Context.log(level: Int, message: String) {
            try {
                val b = Intent("com.fenlavel.chat.booper.IPC_LOG").apply {
                    setPackage(packageName)
                    putExtra("level", level)
                    putExtra("tag", "MediaTransformerSvc")
                    putExtra("message", message)
                }
                applicationContext.sendBroadcast(b)
            } catch (_: Throwable) {
                // ignore
            }
        }

        // Result codes sent to the receiver
        const val RESULT_STARTING: Int = 0
        /**
         * These codes are public so a receiver can tell progress, success, won't-transform and
         * failure apart; only progress, success and failure results carry data.
         */
        const val RESULT_PROGRESS: Int = 1
        const val RESULT_SUCCESS: Int = 2
        const val RESULT_WONT_TRANSFORM: Int = 3
        const val RESULT_FAILURE: Int = 4

        private const val ACTION_START = "com.fenlavel.media.service.MEDIA_TRANSFORMER_START"
        private const val ACTION_CANCEL = "com.fenlavel.media.service.MEDIA_TRANSFORMER_CANCEL"

        private const val CHANNEL_ID = "media_transformer"

        private const val NOTIFICATION_ID = 100000006

        /**
         * Intent extra keys read by handleStart and handleCancel.
         */
        private const val EXTRA_JOB_ID = "job_id"
        private const val EXTRA_RECEIVER = "receiver"
        private const val EXTRA_SOURCE_URI: String = "source_uri"
        private const val EXTRA_FILENAME : String   = "filename"
        private const val EXTRA_MIME_TYPE: String = "mime_type"
        private const val EXTRA_DATA_SAVING: String        = "data_saving"
        private const val EXTRA_FILE_FEATURES_JSON: String = "file_features_json"
        private const val EXTRA_SOURCE_SIZE: String = "source_size" // optional Long

        // Bundle keys for results
        private const val DATA_URI: String = "uri"
        /**
         * Keys in the bundles sent with RESULT_SUCCESS, RESULT_PROGRESS and RESULT_FAILURE.
         */
        private const val DATA_MIME: String = "mime"
        private const val DATA_NEW_FILENAME: String = "new_filename"
        private const val DATA_COMPRESSION_TYPE: String = "compression_type"
        private const val DATA_PROGRESS = "progress"
        private const val DATA_ERROR = "error"

        const val sentinel: Int = 0
    }
}
