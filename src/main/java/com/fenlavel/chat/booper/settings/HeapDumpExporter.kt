/*
 * Writes a heap dump of the running process to a timestamped .hprof file in the app cache, passes
 * it to saveMedia for export, deletes the cache copy and returns a status message to show the
 * user.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.os.Debug
import com.fenlavel.perf.PerfTracker2
import com.fenlavel.util.saveMedia
import java.io.File
import java.io.FileInputStream
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import logging.Logger2

private class HeapDumpExporter(
    private val context: Context,
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(): String {
        // Timestamp made safe for use in a file name.
        val timestamp =
            Instant.now()
                .atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ISO_DATE_TIME)
                .toString()
                .replace(":", "-")
                .replace(".", "_")
        // The mkdirs result is ignored, so an existing folder is simply reused.
        val dumpsDir = File(context.cacheDir, "heapDumps").apply { mkdirs() }
        val heapFile = File(dumpsDir, "beeper_heap_$timestamp.hprof")
        Logger2.tag("HeapDump")
        Logger2.d("Writing heap dump to ${heapFile.path}")
        PerfTracker2.trace("HeapDump", context, viewModel.beeperSdk)
        // This call is synchronous and returns only once the whole dump is on disk.
        Debug.dumpHprofData(heapFile.absolutePath)
        Logger2.tag("HeapDump")
        Logger2.d(
            "Heap dump written to ${heapFile.path}, size: ${heapFile.length()}, writing to downloads"
        )
        val uri = saveMedia(context, FileInputStream(heapFile), "application/hprof", heapFile.name, System.currentTimeMillis())
        try {
            heapFile.delete()
        } catch (ignore: Throwable) {}
        // A null uri gives the failure message, and the cache copy is already deleted by then.
        return uri?.let { "Heap dump saved to ${it.path}" } ?: "Failed to export heap dump"
    }
}
