/*
 * Builds the multipart form body for a bug report upload, used as the FormBuilder block of a form
 * request. Attachments go under "file", and log files plus an optional storage tree go under
 * "compressed-log". After them come the two field maps, then the report text with tags derived
 * from worker input, the report and click timestamps, the dropped-file names and the total upload
 * size. File parts are wrapped in InputProvider, so each file is opened only when the body is
 * actually written.
 */
package com.fenlavel.chat.booper.core.work

import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.escapeIfNeeded
import io.ktor.utils.io.streams.asInput
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import qs.Logger

class BugReportUploadBlock(
    private val attachmentFiles: List<File>,
    private val logFiles: ArrayList<File>,
    private val storageTree: File?,
    private val formFields: Map<String, Any?>,
    private val extraFormFields: Map<String, Any?>,
    private val worker: RageshakeWorker,
    private val reportText: String,
    private val videosDropped: Boolean,
    private val droppedFiles: ArrayList<File>,
    private val attachmentsDropped: Boolean,
) : Function1<FormBuilder, Unit> {
    /**
     * Parts are appended in a fixed order: files, formFields, then extraFormFields. A key present
     * in both maps is sent twice rather than overwritten.
     */
    override fun invoke(form: FormBuilder) {
        for (file in attachmentFiles) {
            // The length is passed up front so the part size is known, and the lambda opens a new
            // stream each time the provider is read.
            form.append("file".escapeIfNeeded(), InputProvider(file.length()) { file.inputStream().asInput() }, Headers.build {
                append(HttpHeaders.ContentDisposition, "filename=${file.name.escapeIfNeeded()}")
            })
        }

        for (file in logFiles) {
            Logger.tag("RageshakeWorker")
            Logger.info("Uploading log: ${file.name}, size: ${file.length()} bytes")
            form.append("compressed-log".escapeIfNeeded(), InputProvider(file.length()) { file.inputStream().asInput() }, Headers.build {
                // Only the sent filename loses ".gz" (for example "app.log.gz" becomes "app.log");
                // the compressed bytes are sent as stored.
                append(HttpHeaders.ContentDisposition, "filename=${file.name.removeSuffix(".gz").escapeIfNeeded()}")
            })
        }

        storageTree?.let {
            Logger.tag("RageshakeWorker")
            Logger.info("Uploading storage tree: ${it.name}, size: ${it.length()} bytes")
            form.append("compressed-log".escapeIfNeeded(), InputProvider(it.length()) { it.inputStream().asInput() }, Headers.build {
                append(HttpHeaders.ContentDisposition, "filename=${it.name.removeSuffix(".gz").escapeIfNeeded()}")
            })
        }

        // Base fields
        for ((k, v) in formFields) {
            form.append(k.toString(), v.toString())
        }
        for ((k, v) in extraFormFields) {
            form.append(k.toString(), v.toString())
        }

        // Counts file parts only, not text fields. For example, two 1000-byte logs plus a 500-byte
        // storage tree and no attachments give 2500.
        val uploadSize =
            attachmentFiles.sumOf(File::length) + logFiles.sumOf(File::length) + (storageTree?.length() ?: 0L)

        val rageshakeDate = DateTimeFormatter.ofPattern(
            "yyyy-MM-dd HH:mm:ss ZZZ",
            Locale.US,
        ).withZone(ZoneId.systemDefault()).format(Instant.now())

        // A stored 0 is treated as absent, so in that case no clicked-time or delay fields are
        // appended.
        val rageshakeClickedTimestamp = worker.inputData.getLong("timestamp", 0L)
            .takeIf { it != 0L }

        form.append("app", "bleeper")
        val rageshakeVersion = worker.inputData.getString("version")
        // True only when a version was supplied and differs from the fixed string; a missing
        // version never counts as reported before update.
        val reportedBeforeUpdate = rageshakeVersion != null && rageshakeVersion != "4.47.2 [1744146696]"
        val clickedTimestamp = worker.inputData.getLong("timestamp", 0L)
            .takeIf { it != 0L }
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, so a click 25 hours ago marks the report delayed,
        // while one 23 hours ago does not.
        val delayedReport =
            clickedTimestamp != null && System.currentTimeMillis() - clickedTimestamp > 24 * 60 * 60 * 1000
        form.append(
            "text",
            with(RageshakeWorker) {
                // The delayed flag is masked by reportedBeforeUpdate, so a report from another
                // version is not also flagged as delayed.
                reportText.prefixWithTag("Video(s) Dropped", videosDropped)
                    .prefixWithTag("Reported before update", reportedBeforeUpdate)
                    .prefixWithTag("Delayed report", delayedReport && !reportedBeforeUpdate)
            },
        )
        form.append("timestamp_report", rageshakeDate)
        if (rageshakeClickedTimestamp != null) {
            form.append(
                "timestamp_report_clicked",
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss ZZZ", Locale.US)
                    .withZone(ZoneId.systemDefault())
                    .format(Instant.ofEpochMilli(rageshakeClickedTimestamp)),
            )
            // The delay is written as an ISO-8601 duration; 90,000 ms becomes "PT1M30S".
            form.append(
                "timestamp_report_delay",
                (System.currentTimeMillis() - rageshakeClickedTimestamp)
                    .toDuration(DurationUnit.MILLISECONDS)
                    .toIsoString(),
            )
        }

        // Keys carry the list index ("0_log_dropped_", "1_log_dropped_", …), so each dropped file
        // gets its own field holding just its name.
        droppedFiles.forEachIndexed { i, it ->
            form.append("${i}_log_dropped_", it.name)
        }

        form.append(
            "_upload_size",
            uploadSize,
        )

        // The field is sent only when true; it is omitted otherwise.
        if (attachmentsDropped) {
            form.append("_attachments_dropped", true)
        }
    }
}
