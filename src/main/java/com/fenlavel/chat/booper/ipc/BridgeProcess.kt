/*
 * Runs the bridge executable as a child process and talks to it with newline-delimited JSON
 * IPCMessage values. Creating an instance starts the process, plus a background thread that
 * collects stderr and calls onExit with the exit code and that text once stderr closes. Collecting
 * output decodes stdout lines into messages on the IO dispatcher. send writes one message per line
 * under a mutex, and stop kills the process, which in turn ends both readers.
 */
package com.fenlavel.chat.booper.ipc

import com.fenlavel.analytics.Analytics
import java.io.File
import java.io.InterruptedIOException
import java.io.OutputStreamWriter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger

class BridgeProcess(
  private val nativeLibDir: String,
  workingDir: File,
  analytics: Analytics,
  private val onExit: (Int, String) -> Unit
) {
  /**
   * Starts as soon as the object is built, so start failures surface from the constructor.
   */
  private val process: Process = run {
    ProcessBuilder().apply { environment()["LD_LIBRARY_PATH"] = nativeLibDir }
      .directory(workingDir)
      .command("$nativeLibDir/libima.so")
      .start()
  }
  private val mutex: Mutex = Mutex()

  val output: Flow<IPCMessage> = run {
    Logger.tag("BridgeProcess")
    Logger.info("Bridge process started")
    // Drains stderr and reports the exit code once the bridge stops
    Thread({ awaitExit() }).apply { priority = Thread.MAX_PRIORITY }.start()
    // Each stdout line must hold exactly one complete JSON message.
    process.inputStream.bufferedReader(Charsets.UTF_8).lineSequence()
      .asFlow()
      .map { ipcJson.decodeFromString(IPCMessage.serializer(), it) }
      .catch {
        Logger.tag("BridgeProcess")
        Logger.error(it)
        analytics.recordError(it as? Exception ?: Exception(it))
      }
      .flowOn(Dispatchers.IO)
  }

  private fun awaitExit() {
    val stderr = StringBuilder()
    try {
      process.errorStream.bufferedReader(Charsets.UTF_8).forEachLine {
        Logger.tag("imessagego")
        Logger.debug(it)
        stderr.appendLine(it)
      }
    } catch (e: InterruptedIOException) {
      Logger.tag("BridgeProcess")
      Logger.warn("i/o interrupted when reading stderr")
    }
    // Waiting here means exitValue cannot throw when stderr closes before the process has fully
    // exited.
    process.waitFor()
    onExit(process.exitValue(), stderr.toString())
  }

  suspend fun send(command: IPCMessage): OutputStreamWriter {
    // The lock keeps lines from concurrent senders from interleaving on the shared stdin.
    mutex.withLock {
      return withContext(Dispatchers.IO) {
        val writer = process.outputStream.writer(Charsets.UTF_8)
        val json = ipcJson.encodeToString(IPCMessage.serializer(), command)
        Logger.tag("BridgeProcess")
        Logger.info("Sending $command")
        // The trailing newline marks where this message ends for the bridge.
        writer.append(json + "\n")
        writer.flush()
        writer
      }
    }
  }

  fun stop() {
    // Killing the process closes its streams, which ends output and lets awaitExit call onExit.
    process.destroyForcibly()
  }

  fun waitFor(timeout: Long, unit: TimeUnit) = process.waitFor(timeout, unit)
}
