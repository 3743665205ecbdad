package com.fenlavel.chat.booper.core.rageshake

import android.content.Context
import com.fenlavel.util.AppUtils
import im.vector.app.features.rageshake.BeeperLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RageshakeLogCollector(
    private val context: Context,
    private val rageshakeConfig: BeeperLogger,
) {
    /**
     * This is a simple collect logs with the following limitations:
     * - Logs are coming in order of priority:
     *   - RS logs
     *   - Android logs (system `logcat`)
     *   - SDK logs
     *   - Wearable logs
     *
     * - Excess logs over the given limit (sum of all logs size) are dropped.
     *
     * - Sdk logs older than 21 days are dropped.
     */
    suspend fun collectLogs(limit: Long, tmpDir: File): CollectResult = coroutineScope {
        Logger.tag(TAG)
        Logger.d("Collecting logs with limit: $limit bytes")

        val rceFiles = async {
            try {
                // Flushing first puts buffered entries on disk before the files are listed. With
                // no handler or on any failure, this source contributes nothing.
                rageshakeConfig.fileHandler?.let { fileHandler ->
                    fileHandler.flush()
                    (0 until rageshakeConfig.maxFileCount).mapNotNull { index ->
                        val nextFile = File(rageshakeConfig.cacheDirectory, "logs.$index.txt")
                        if (nextFile.exists()) nextFile else null
                    }
                }
            } catch (e: Throwable) {
                Logger.e(e, "## getLogFiles() failed")
                null
            } ?: emptyList()
        }

        val lcFile = async {
            val logsFile = File(AppUtils.getTmpDir(context), "android.log")
            if (logsFile.exists()) logsFile.delete()

            val command = listOf("logcat", "-d", "-b", "all", "-v", "time")
            val proc = ProcessBuilder(command).start()
            var result: List<String> = try {
                BufferedReader(InputStreamReader(proc.inputStream)).use { reader ->
                    val maxLines = 20_000
                    ArrayList<String>().apply {
                        // The 20,000-line cap bounds memory; reading stops early and the rest of
                        // logcat's output is discarded.
                        while (size < maxLines) {
                            val line = reader.readLine() ?: break
                            add(line.trim())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, the error text becomes the file's content, so a file is still
                // produced.
                buildList {
                    add("Failed to get logcat:")
                    add(e.stackTraceToString())
                }
            } finally {
                // Destroying the process in finally ends logcat even when reading stops early or
                // throws.
                proc.destroy()
            }
            logsFile.writeText(result.joinToString("\n"))
            listOf(logsFile)
        }

        val sdkLcFiles = async {
            val sdkLogsDir = File(context.filesDir, "sdkLogs")
            sdkLogsDir.mkdirs()

            sdkLogsDir.listFiles(FileOnlyFilter())
                ?.mapNotNull { sdkLogFile ->
                    if (sdkLogFile.lastModified() < System.currentTimeMillis() - 21.toDuration(DurationUnit.DAYS).inWholeMilliseconds) {
                        Logger.tag(TAG)
                        Logger.d("Not including old sdk log: ${sdkLogFile.name}")
                        null
                    } else {
                        sdkLogFile
                    }
                }.orEmpty()
                .toList()
        }

        val wearableFilesDeferred = async { getWearableLogs() }

        // The order of these addAll calls sets the priority: the sources run concurrently, but
        // earlier files get first claim on the size budget.
        val files = buildList {
            addAll(rceFiles.await())
            addAll(lcFile.await())
            addAll(sdkLcFiles.await())
            addAll(wearableFilesDeferred.await())
        }

        val finalFiles = ArrayList<File>()
        val invalidResult = ArrayList<File>()
        var currentSize = 0L

        for ((f, file) in files.withIndex()) {
            if (currentSize >= limit) {
                Logger.tag(TAG)
                Logger.d("Size limit reached ($currentSize bytes) — skipping remaining logs")
                break
            }

            // For example, limit 10000 and currentSize 7000 leave 3000 bytes for this file.
            val fileRemainingSize = limit - currentSize

            val log = when {
                fileRemainingSize <= 0 -> {
                    Logger.tag(TAG)
                    Logger.d("No remaining space, skipping '$f' (${file.name})")
                    null
                }

                // The raw length is compared with the remaining budget; only then is compression
                // told to cap its output.
                file.length() > fileRemainingSize -> {
                    Logger.tag(TAG)
                    Logger.d("Limiting '$f' (${file.name}) to $fileRemainingSize bytes")
                    file.compressLog(targetDir = tmpDir, maxSizeBytes = fileRemainingSize)
                }

                else -> {
                    Logger.tag(TAG)
                    Logger.d("Compressing '$f' (${file.name})")
                    file.compressLog(targetDir = tmpDir)
                }
            }

            if (log != null) {
                // The budget counts compressed output size, not raw size, so a file larger than
                // the limit on disk may still fit whole.
                currentSize += log.length()
                finalFiles.add(log)
                Logger.tag(TAG)
                Logger.d("Added log '$f' (${file.name}) — total size: $currentSize bytes")
            } else {
                Logger.tag(TAG)
                Logger.w("Failed to compress log '$f' (${file.name})")
                // A file whose compression returns null goes to invalidFiles instead of being
                // added.
                invalidResult.add(file)
            }
        }

        CollectResult(validFiles = finalFiles, invalidFiles = invalidResult)
    }

    private companion object {
        const val TAG = "RageshakeLogCollector"
    }
}
