/*
 * Gathers diagnostic log files for a bug report, gzips them and keeps the total upload under a
 * byte limit. The first collectLogs works on one directory. It gzips its files oldest first, packs
 * the parts that fit into one timestamped zip (or passes a single part through), gzips the
 * originals that could not be fitted and appends wearable logs. The second collectLogs gathers
 * four sources concurrently: rageshake file-handler logs, a logcat dump, recent sdk logs and
 * wearable logs. It then compresses them in that order until the byte budget is spent. Wearable
 * logs are fetched chunk by chunk over gRPC on the wear data layer and unzipped into the temp
 * directory, while LogCompressor supplies the gzip steps, with a truncating fallback when the
 * output exceeds a limit.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class, com.google.android.horologist.annotations.ExperimentalHorologistApi::class)

package com.fenlavel.chat.booper.core.rageshake

import android.annotation.SuppressLint
import android.content.Context
import org.koin.core.parameter.parametersOf
import com.fenlavel.android.GrpcProto
import com.fenlavel.android.LogsCoroutineStub
import com.fenlavel.util.AppUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.horologist.data.TargetNodeId
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.data.WearableApiAvailability
import com.google.android.horologist.data.apphelper.AppHelperNodeStatus
import com.google.android.horologist.data.apphelper.AppInstallationStatus
import com.google.android.horologist.datalayer.grpc.client.MessageClientChannel
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper
import scope.Scope2
import im.vector.app.features.rageshake.BeeperLogger
import io.grpc.CallOptions
import io.grpc.Metadata
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.withContext
import logging.Logger
import qs.Logger2
import org.koin.core.component.KoinComponent
import sr.KoinScopeProvider

// The tag only applies to the next log call, so it is set again for every call.
private fun logger() : Logger2.LogTree {
    return Logger2.tree.apply {
        tag("RageshakeLogCollector")
    }
}

/**
 * Context is used to find the temp and files directories, and rageshakeConfig supplies the
 * rageshake file handler, its cache directory and the file count. Being a KoinComponent lets it
 * resolve the wearable registry.
 */
class RageshakeLogCollector(val context : Context, val rageshakeConfig: BeeperLogger) : KoinComponent {
    /**
     * Returns the extracted log files of every nearby connected node with the app installed. A
     * failure on one node only skips that node, and any other non-cancellation error yields an
     * empty list, so log collection goes on without wearable logs.
     */
    private suspend fun getWearableLogs() : List<File> {
        try {
            // The scope inherits the caller's coroutine context, so the registry and channels
            // built on it run under the calling coroutine's job.
            val scope = CoroutineScope(kotlin.coroutines.coroutineContext + g0_2.f());
            val component: KoinComponent = this
            // Resolves from the component's own Koin scope when it provides one, otherwise from
            // the root scope.
            val moduleScope: Scope2 = if (component is KoinScopeProvider){
                component.scope;
            } else {
                getKoin().scopeRegistry.rootScope;
            }
            // The registry is created with this scope passed as its parameter.
            val wearableClient = moduleScope.get<WearDataLayerRegistry>(WearDataLayerRegistry::class, null) { parametersOf(scope) };
            if (!WearableApiAvailability.isAvailable(wearableClient.dataClient)) {
                logger().v("Wearable API is not available")
                return emptyList()
            }
            val helper = PhoneDataLayerAppHelper(context, wearableClient);
            logger().v("Checking for wearables")
            // Get all the devices connected to this one; proximity and app installation are checked below
            val node = helper.connectedNodes();
            if (node.isEmpty()) {
                logger().v("No connected wearables");
                return emptyList();
            }
            val collectedLogs = ArrayList<File>();
            // Each return@forEach acts as a continue, skipping nodes that are out of range or lack
            // the installed app.
            node.forEach { device ->
                if (!device.isNearby) {
                    logger().d("Device not nearby, skipping: $device")
                    return@forEach
                }
                if (device.appInstallationStatus !is AppInstallationStatus.Installed) {
                    logger().d("App not installed on this device: $device")
                    return@forEach
                }
                try {
                    fetchNodeLogs(device, wearableClient, scope, collectedLogs)
                } catch (e: Exception) {
                    // Cancellation is rethrown so that cancelling the collection is not swallowed
                    // as a per-node error.
                    if (e is CancellationException) throw e
                    logger().e(e, "Error fetching logs from $device")
                }
            }
            return collectedLogs;
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // An ApiException is logged by its message only; other errors are logged with their
            // stack trace.
            if (e is ApiException) {
                logger().e(e.message)
            } else {
                logger().e(e)
            }
            return emptyList();
        }
    }

    /**
     * Builds a gRPC stub over a MessageClientChannel addressed to this node, on the path "/grpc/"
     * plus the stub's simple class name. Chunks are requested by index from 0 and appended to an
     * in-memory buffer, and the whole buffer is then read as a zip archive whose file entries are
     * added to collectedLogs.
     */
    private suspend fun fetchNodeLogs(
        node: AppHelperNodeStatus,
        wearableClient: WearDataLayerRegistry,
        scope: CoroutineScope,
        collectedLogs : ArrayList<File>
    ) {
        logger().v("Fetching wear logs from $node")
        val targetNode = TargetNodeId.SpecificNodeId(node.id)
        val lastSegment = LogsCoroutineStub::class.java.simpleName
        val channel = MessageClientChannel(targetNode, "/grpc/$lastSegment", wearableClient, scope);
        val fetchLogsStub = LogsCoroutineStub(channel, CallOptions.DEFAULT)
        val fetchOutputStream = ByteArrayOutputStream();
        // Because getAndIncrement runs before each call, get() afterwards equals the number of
        // chunks requested so far. With totalChunks 3, indexes 0, 1 and 2 are requested, and after
        // the third the counter is 3, so 3 >= 3 stops the loop.
        val fetchLogsChunkIndex = AtomicInteger(0);
        do {
            val request = GrpcProto.GetLogsRequest.newBuilder().apply { setChunkIndex(fetchLogsChunkIndex.getAndIncrement()) }.build();
            val downloadLogResponse = fetchLogsStub.getLogs(request, Metadata());
            logger().v("Fetching wear logs from $node [chunk=${fetchLogsChunkIndex.get()}/${downloadLogResponse.totalChunks} ${downloadLogResponse.data.size()} bytes]");
            // A response without data ends the loop even if fewer than totalChunks chunks have
            // arrived.
            if (!downloadLogResponse.hasData()) {
                break;
            }
            fetchOutputStream.write(downloadLogResponse.data.toByteArray());
            if (fetchLogsChunkIndex.get() >= downloadLogResponse.totalChunks) {
                break;
            }
        } while (true);

        // Extract ZIP contents into wear_{nodeId}_logs
        val outDir = File(AppUtils.getTmpDir(context), "wear_${node.id}_logs");
        outDir.mkdirs()
        ZipInputStream(ByteArrayInputStream(fetchOutputStream.toByteArray())).use { zis ->
            generateSequence { zis.nextEntry }.forEach { entry ->
                val outFile = File(outDir, entry.name)
                // Rejects entries whose canonical path falls outside outDir, such as "../x". The
                // SecurityException aborts this node's extraction and is caught and logged by
                // getWearableLogs.
                if (!outFile.canonicalPath.startsWith(outDir.canonicalPath)) {
                    throw SecurityException("Entry is outside of target directory: ${entry.name}")
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    // prefix the file name with the node id for context
                    val movedOutFile = File(outFile.parentFile, "wear_${node.id}_${outFile.name}");
                    movedOutFile.outputStream().use { output ->
                        zis.copyTo(output, DEFAULT_BUFFER_SIZE)
                    }
                    collectedLogs.add(movedOutFile)
                }
            }
        }
        logger().v("Got logs from $node");
    }

    /**
     * The files to upload, plus the original files whose compression returned null.
     */
    data class Result(val files: ArrayList<File>, val droppedLogs: ArrayList<File>)

    /**
     * Runs on the IO dispatcher. Zip and gzip outputs are written into logDir itself, next to the
     * source files.
     */
    suspend fun collectLogs(logDir: File, maxUploadFileSize: Long): Result {
        return withContext(Dispatchers.IO) {
            val logger = Logger2.tree.apply { tag("LogCollector") };

            val partFiles = ArrayList<File>();
            val droppedLogs = ArrayList<File>();
            partFiles.apply {
                // Files are taken oldest first by lastModified, and a null listing yields no
                // parts. Each file is gzipped with maxUploadFileSize as its limit, and a null
                // result moves the original into droppedLogs and skips the add.
                logDir.listFiles()?.toList()?.filterNotNull()?.filter { file -> file.isFile }
                    ?.sortedBy { file -> file.lastModified() }?.forEach { file ->
                        add(compressLog(file, logDir, maxUploadFileSize) ?: run {
                            droppedLogs.add(file);
                            return@forEach;
                        });
                    }
            }
            if (partFiles.isEmpty()) {
                logger.d("No log files found");
                return@withContext Result(partFiles, droppedLogs);
            }
            // remove files which are too large to fit into a single zip.
            var zipSize: Long = 0
            val filteredParts = ArrayList<File>()
            // Keeps the longest prefix whose running total stays strictly below the limit. With a
            // limit of 10 MB and parts of 4, 5 and 3 MB, the totals are 4, 9 and 12, so the first
            // two are kept. Since the order is oldest first, the newest parts are the ones cut.
            filteredParts.addAll((partFiles.takeWhile { part ->
                zipSize += part.length()
                zipSize < maxUploadFileSize
            }));

            if (filteredParts.isEmpty()) {
                logger.e("filteredParts: No data !! ${partFiles.joinToString { f -> f.name + " (${f.length()})" }}")
                return@withContext Result(filteredParts, droppedLogs);
            }
            val logs: ArrayList<File> = ArrayList();

            // If there is only one log file, put it in place without re-zipping
            if (filteredParts.size == 1 && filteredParts.get(0).length() < maxUploadFileSize) {
                logs.add(filteredParts.get(0))
            } else {
                @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat("yyyy_MM_dd-HHmmss")
                val compressedName = "riotx_${dateFormat.format(Date().time)}.zip"
                val buffer = ByteArrayOutputStream();
                // The whole zip is built in memory before it is written to logDir.
                ZipOutputStream(buffer).use { zos ->
                    val data = ByteArray(2048)
                    var size = 0
                    filteredParts.forEach { file ->
                        try {
                            FileInputStream(file).use { fi ->
                                BufferedInputStream(fi).use { origin ->
                                    val entry = ZipEntry(file.name)
                                    zos.putNextEntry(entry)
                                    // The apply block stores the read count in size before it is
                                    // compared with -1.
                                    while (origin.read(data).apply { size = this } != -1) {
                                        zos.write(data, 0, size)
                                    }
                                    logger.d("Put ${file.name} in zip.")
                                }
                            }
                        } catch (e: Throwable) {
                            logger.d("Failed to read from $file\n${e.stackTraceToString()}")
                        }
                    }
                    logger.d("Read ${buffer.size()} bytes of logs from files")
                    zos.closeEntry()
                }
                logs.add(File(logDir, compressedName).also { file ->
                    file.delete()
                    file.outputStream().use {
                        buffer.writeTo(it)
                    }
                });
            }
            // Each dropped original is gzipped whole, with no size limit, into logDir as name.gz
            // and added to the upload list.
            logs.addAll(droppedLogs.map { file ->
                File(logDir, "${file.name}.gz").also {
                    it.outputStream().use { out ->
                        GZIPOutputStream(out).use { gz ->
                            FileInputStream(file).use { fis ->
                                BufferedInputStream(fis).use { origin ->
                                    origin.copyTo(gz, 2048);
                                }
                            }
                        }
                    }
                }
            });
            // Wearable logs are appended last and are not counted against maxUploadFileSize.
            logs.addAll(getWearableLogs());
            logger.v("Got logs ${logs.joinToString { ", " + it.name + " (${it.length()})" }}")
            return@withContext Result(logs, droppedLogs);
        }
    }

    /**
     * Stateless gzip helpers shared by both collectLogs variants. Each returns the resulting .gz
     * file, or null when compression fails or cannot meet the limit.
     */
    object LogCompressor {
        /**
         * With a null limit, the whole file is gzipped to name.gz in directory. With a limit, it
         * is first gzipped to a temp file, which is kept as name.gz if the compressed size is at
         * most the limit. Otherwise compressWithInputLimit gzips only a leading part of the input.
         */
        fun compressLog(compressedFileSource: File, directory: File, inputLimit:Long?): File? {
            val name = compressedFileSource.name;
            logger().i("Compressing log: $name")

            val compressedFileDestination: File = File(directory, "${compressedFileSource.name}.gz")

            if(inputLimit == null){
                // Any earlier output is removed here, and on failure it is deleted again so no
                // partial .gz is left behind.
                compressedFileDestination.delete()

                try {
                    GZIPOutputStream(compressedFileDestination.outputStream()).use { outputStream ->
                        compressedFileSource.inputStream().use { inputStream ->
                            inputStream.copyTo(outputStream, 2048)
                        }
                    }
                    logger().i("Compressed file '${compressedFileSource.name}' (${compressedFileSource.length()} bytes) to ${compressedFileDestination.length()} bytes")
                    return compressedFileDestination
                } catch (e: Exception) {
                    logger().e(e, "Compressing entire file failed")
                    compressedFileDestination.delete()
                    return null
                }
            }
            else {
                // Writing to a temp name first means an existing name.gz is replaced only after
                // the full compression proves to fit.
                val compressedFileTemporary = File(directory, "${compressedFileSource.name}.temp.gz")

                compressedFileTemporary.delete()

                try {
                    GZIPOutputStream(compressedFileTemporary.outputStream()).use { outputStream ->
                        compressedFileSource.inputStream().use { inputStream ->
                            inputStream.copyTo(outputStream, 2048)
                        }
                    }
                    logger().i("File '${compressedFileSource.name}' (${compressedFileSource.length()} bytes) compressed to ${compressedFileTemporary.length()} bytes")

                    // The limit is compared with the compressed size, not the source size.
                    if (compressedFileTemporary.length() <= inputLimit) {
                        compressedFileDestination.delete()
                        compressedFileTemporary.renameTo(compressedFileDestination)
                        return compressedFileDestination
                    } else {

                        logger().i("Compressed file '${compressedFileSource.name}' is too large, falling back to input limit approach")
                        compressedFileTemporary.delete()
                        // For example, with a limit of 1,000 bytes and a compressed size of 1,500,
                        // the temp file is dropped and the truncating path is tried.
                        return compressWithInputLimit(compressedFileSource, directory, inputLimit)
                    }
                } catch (e: Exception) {
                    logger().e(e, "Compressing log failed")
                    compressedFileTemporary.delete()
                    return null
                }

            }
        }

        /**
         * Gzips input in 2048-byte reads until at least inputLimit bytes have been written, so it
         * can overshoot by up to 2047 bytes. With a limit of 5,000, it reads 2,048, 4,096, then
         * 6,144 and stops, so 6,144 input bytes are compressed. The result holds only the start of
         * the log.
         */
        fun compressWithInputLimit (compressedFileSource: File, directory: File, inputLimit:Long): File? {
            val compressedFileDestination = File(directory, "${compressedFileSource.name}.gz")
            compressedFileDestination.delete()

            try {
                GZIPOutputStream(compressedFileDestination.outputStream()).use { outputStream ->
                    compressedFileSource.inputStream().use { inputStream ->
                        val buffer = ByteArray(2048)
                        var bytesRead = inputStream.read(buffer)
                        var total: Long = 0
                        // read returns -1 at end of stream, which ends the loop before the limit
                        // is reached.
                        while (bytesRead >= 0 && total < inputLimit) {
                            outputStream.write(buffer, 0, bytesRead)
                            total += bytesRead
                            bytesRead = inputStream.read(buffer)
                        }
                    }
                }
                logger().i("Fallback approach, limited to $inputLimit input bytes, compressed to ${compressedFileDestination.length()} bytes")

                if (compressedFileDestination.length() <= inputLimit) {
                    return compressedFileDestination
                } else {
                    // The exception is thrown inside the try, so the catch below deletes the
                    // output and returns null.
                    throw IllegalArgumentException("Compressed file '${compressedFileSource.name}' is larger than the limit")
                }
            } catch (e: Exception) {
                logger().e(e, "Compressing with input limit failed")
                compressedFileDestination.delete()
                return null
            }
        }
    }

    /**
     * Forwards to LogCompressor with a non-null limit, so the first collectLogs always takes the
     * bounded path.
     */
    private fun compressLog(
        originPart: File,
        logDir: File,
        maxSize: Long
    ): File? {
            return LogCompressor.compressLog(originPart, logDir, maxSize);
    }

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

        // Flushes the file handler so buffered lines reach disk, then keeps the logs.N.txt files
        // that exist for N from 0 to maxFileCount - 1. A null handler or any throwable yields an
        // empty list.
        val rceFiles = async {
            try {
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

        // Dumps logcat (-d dumps and exits, -b all covers all buffers, -v time sets the line
        // format) into android.log in the temp dir, capped at 20,000 trimmed lines. If reading
        // fails, the file holds the error text instead.
        val lcFile = async {
            val logsFile = File(AppUtils.getTmpDir(context), "android.log")
            if (logsFile.exists()) logsFile.delete()

            val command = listOf("logcat", "-d", "-b", "all", "-v", "time")
            val proc = ProcessBuilder(command).start()
            var result: List<String> = try {
                BufferedReader(InputStreamReader(proc.inputStream)).use { reader ->
                    val maxLines = 20_000
                    ArrayList<String>().apply {
                        while (size < maxLines) {
                            val line = reader.readLine() ?: break
                            add(line.trim())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                buildList {
                    add("Failed to get logcat:")
                    add(e.stackTraceToString())
                }
            } finally {
                // Destroying the process in finally ends logcat even when reading stops early at
                // the line cap.
                proc.destroy()
            }
            logsFile.writeText(result.joinToString("\n"))
            listOf(logsFile)
        }

        // Files in sdkLogs last modified more than 21 days ago are excluded. mkdirs ensures the
        // directory exists before it is listed, and a null listing gives an empty list.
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

        // The four sources run concurrently. Awaiting them in a fixed order below keeps the
        // priority order regardless of which finishes first.
        val wearableFilesDeferred = async { getWearableLogs() }

        val files = buildList {
            addAll(rceFiles.await())
            addAll(lcFile.await())
            addAll(sdkLcFiles.await())
            addAll(wearableFilesDeferred.await())
        }

        val finalFiles = ArrayList<File>()
        val invalidResult = ArrayList<File>()
        var currentSize = 0L

        // Each file is gzipped into tmpDir and its compressed size is charged to the budget. With
        // a limit of 10,000, a first .gz of 6,000 leaves 4,000. A next raw file of 20,000 is then
        // compressed with a 4,000 limit and, if it comes out at 3,500, brings the total to 9,500.
        for ((f, file) in files.withIndex()) {
            if (currentSize >= limit) {
                Logger.tag(TAG)
                Logger.d("Size limit reached ($currentSize bytes) — skipping remaining logs")
                break
            }

            val fileRemainingSize = limit - currentSize

            val log = when {
                fileRemainingSize <= 0 -> {
                    Logger.tag(TAG)
                    Logger.d("No remaining space, skipping '$f' (${file.name})")
                    null
                }

                // The raw length decides the case. A file whose raw size fits the remaining budget
                // is gzipped without a limit.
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

            // A null result puts the original into invalidFiles and the loop goes on with the next
            // file.
            if (log != null) {
                currentSize += log.length()
                finalFiles.add(log)
                Logger.tag(TAG)
                Logger.d("Added log '$f' (${file.name}) — total size: $currentSize bytes")
            } else {
                Logger.tag(TAG)
                Logger.w("Failed to compress log '$f' (${file.name})")
                invalidResult.add(file)
            }
        }

        CollectResult(validFiles = finalFiles, invalidFiles = invalidResult)
    }

    /**
     * The files to upload, and the originals whose compression failed.
     */
    data class CollectResult(val validFiles: List<File>, val invalidFiles: List<File>)

    // Gzips this log into targetDir, within maxSizeBytes when given.
    private fun File.compressLog(targetDir: File, maxSizeBytes: Long? = null): File? =
        LogCompressor.compressLog(this, targetDir, maxSizeBytes)

    /**
     * TAG is set on Logger before each log call in the second collectLogs.
     */
    private companion object {
        const val TAG = "RageshakeLogCollector"
    }
}
