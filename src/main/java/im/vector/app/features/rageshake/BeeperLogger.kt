/*
 * Writes app log lines to rotating files through java.util.logging. Construction sets up a logger
 * named after the package. An IO coroutine then prepares the log directory, attaches a file
 * handler and starts draining logChannel on one dedicated thread. Senders may call trySend at
 * once: the unlimited buffer holds lines until the consumer starts, and the single thread keeps
 * them in send order.
 */
package im.vector.app.features.rageshake

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger2
import java.io.File
import java.util.concurrent.Executors
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.Logger

class BeeperLogger(context: Context) {
  private val logger =
    Logger.getLogger(context.packageName)

  /**
   * Together with maxFileCount, FileHandler keeps at most 7 files of about 20 MB each, numbered
   * through %g.
   */
  private val maxFileSize = 20 * 1024 * 1024 // 20 MB
  internal val maxFileCount = 7

  /**
   * Assigned only inside the background job, so reading it before that job runs throws.
   */
  internal lateinit var cacheDirectory: File
  internal var fileHandler: FileHandler? = null
  val logChannel = Channel<String>(Channel.UNLIMITED)

  init {
    try {
      // With parent handlers off, lines reach only handlers added here.
      logger.useParentHandlers = false
      logger.level = Level.ALL
    } catch (e: Throwable) {
    }
    CoroutineScope(Dispatchers.IO).launch {
      val legacyDirectory = File(context.cacheDir, "logs")
      cacheDirectory = File(context.filesDir, "logs")

      // Old logs are moved only when the new directory is absent; otherwise the legacy copy is
      // deleted.
      if (legacyDirectory.exists()) {
        if (!cacheDirectory.exists()) {
          Logger2.info("Migrating old logs from legacy directory")
          try {
            legacyDirectory.renameTo(cacheDirectory)
          } catch (e: Throwable) {
            Logger2.e(e, "Failed to move old logs directory")
          }
        } else {
          Logger2.info("Clearing old logs in legacy directory")
          try {
            legacyDirectory.deleteRecursively()
          } catch (e: Throwable) {
            Logger2.e(e, "Failed to delete old logs directory")
          }
        }
      }
      if (!cacheDirectory.exists()) {
        cacheDirectory.mkdirs()
      }


      fileHandler = try {
        FileHandler("${cacheDirectory.absolutePath}/logs.%g.txt", maxFileSize, maxFileCount).apply {
          formatter = LogFormatter()
          logger.addHandler(this)
        }
      } catch (e: Throwable) {
        Logger2.e(e, "Failed to initialize FileLogger")
        null
      }
      logChannel
        .receiveAsFlow()
        .onEach { message ->
          logger.info(message)
        }
        .launchIn(
          CoroutineScope(
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
          )
        )
    }
  }
}
