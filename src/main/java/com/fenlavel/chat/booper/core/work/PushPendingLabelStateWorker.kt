/*
 * Pushes label edits and space-child links that were saved locally as pending to the server as
 * Matrix state events, then clears their pending markers. doWork reads both pending lists from
 * SpaceLabelDao and handles each item on its own. Labels go through syncPendingMetadata, which
 * sends one event per set flag bit and calls clearMetadataFlagsIfUnchanged after each send.
 * Children go through syncPendingSpaceChild. Each clear step runs in a database transaction and
 * only clears a marker if the stored row still matches what was sent, so edits made during a send
 * stay pending.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.perf.withTransactionLogged
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.velsavio.SpaceLabelDao
import app.velsavio.SpaceLabelEntity

/**
 * Runs as foreground work through runForegroundForWorker and gets its dependencies from Koin, so
 * it needs only the standard WorkManager constructor.
 */
class PushPendingLabelStateWorker(context: Context, private val workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams), KoinComponent {
  private val sdk: BeeperSdk by inject()
  private val database: BeeperRoomDatabase by inject()
  private val roomStore: SpaceLabelDao by inject()

  /**
   * Each room or child gets its own try block, so one failed send is logged and skipped, and the
   * run still ends in success. Items that stay pending are picked up the next time the worker
   * runs.
   */
  override suspend fun doWork(): Result {
    return runForegroundForWorker(sdk, "PushPendingLabelStateWorker", workerParams, Dispatchers.IO) {
      Logger2.tag(TAG)
      Logger2.info("Starting labels v2 state sync ${workerParams.id}, attempt=$runAttemptCount")
      try {
        // The lists are read once at the start, so every send uses these snapshots and not rows
        // re-read later.
        val roomsToSync = roomStore.getPendingLabels()
        val childrenToSync = roomStore.getPendingSpaceChildren()
        if (roomsToSync.isEmpty() && childrenToSync.isEmpty()) {
          Logger2.tag(TAG)
          Logger2.info("No pending labels v2 local echos left")
          return@runForegroundForWorker Result.success()
        }

        for (room in roomsToSync) {
          // Bit 1: the label itself is still being created
          if ((room.localEchoFlags and 1L) != 0L) {
            Logger2.tag(TAG)
            Logger2.info("Skipping pending label metadata for ${room.roomId} until creation finishes")
            continue
          }
          // Bit 2: the label is waiting to be deleted
          if ((room.localEchoFlags and 2L) != 0L) {
            Logger2.tag(TAG)
            Logger2.info("Skipping pending label metadata for ${room.roomId} because deletion is pending")
            continue
          }
          // Rethrowing CancellationException lets the worker stop when it is cancelled. Other
          // errors stay with this one room.
          try {
            syncPendingMetadata(room)
          } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.tag(TAG)
            Logger2.e(e, "Failed to push pending label metadata for ${room.roomId}")
          }
        }
        // Children are handled after labels, so a parent whose creation bit is still set is
        // skipped in syncPendingSpaceChild.
        for (child in childrenToSync) {
          try {
            syncPendingSpaceChild(child)
          } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.tag(TAG)
            Logger2.e(e, "Failed to push pending label child ${child.parentRoomId} -> ${child.childRoomId}, deleted=${child.isDeleted}")
          }
        }
        Result.success()
      } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger2.tag(TAG)
        Logger2.e(e, "Failed to push labels v2 state, attempts: $runAttemptCount")
        // Only errors outside the per-item blocks get here, such as a failed DAO read.
        // runAttemptCount starts at 0, so attempts 0 to 3 retry, and the fifth run (count 4) ends
        // in failure.
        if (runAttemptCount > 3) Result.failure() else Result.retry()
      }
    }
  }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    // Builds a low-priority notification with a negative, randomly chosen id for the foreground
    // run.
    val notificationId = -kotlin.math.abs(Random.nextInt())
    val notification = applicationContext.let { context ->
      NotificationCompat.Builder(context, "SILENT_NOTIFICATION_CHANNEL_ID").run {
        setContentTitle(context.getString(R.string.notification_working_title))
        setSmallIcon(R.drawable.app_icon_small)
        setCategory(NotificationCompat.CATEGORY_SERVICE)
        setPriority(NotificationCompat.PRIORITY_LOW)
        build()
      }
    }
    // The third argument, 0, passes no foreground service type.
    return ForegroundInfo(notificationId, notification, 0)
  }

  /**
   * Bits are tested on the snapshot in the fixed order 4, 8, 16, 64, 32, and each bit is cleared
   * right after its own send. If a send throws, the bits after it stay set until a later run. With
   * flags 4|16 = 20, only the name and color events are sent.
   */
  private suspend fun syncPendingMetadata(sentState: SpaceLabelEntity) {
    // Bit 4: pending name
    if ((sentState.localEchoFlags and 4L) != 0L) {
      Logger2.tag(TAG)
      Logger2.info("Sending pending label name for ${sentState.roomId}")
      sdk.sendStateEvent(
        sentState.roomId,
        "m.room.name",
        buildJsonObject {
          // A null field gives an empty content object, and that event is still sent.
          sentState.name?.let { put("name", it) }
        },
        "",
      )
      clearMetadataFlagsIfUnchanged(sentState.roomId, sentState, 4L)
    }

    // Bit 8: pending icon
    if ((sentState.localEchoFlags and 8L) != 0L) {
      Logger2.tag(TAG)
      Logger2.info("Sending pending label icon for ${sentState.roomId}")
      sdk.sendStateEvent(
        sentState.roomId,
        "com.fenlavel.label.icon",
        buildJsonObject {
          sentState.labelIconId?.let { put("icon", it) }
        },
        "",
      )
      clearMetadataFlagsIfUnchanged(sentState.roomId, sentState, 8L)
    }

    // Bit 16: pending color
    if ((sentState.localEchoFlags and 16L) != 0L) {
      Logger2.tag(TAG)
      Logger2.info("Sending pending label color for ${sentState.roomId}")
      sdk.sendStateEvent(
        sentState.roomId,
        "com.fenlavel.label.color",
        buildJsonObject {
          sentState.labelColorIndex?.let { put("color_index", it) }
        },
        "",
      )
      clearMetadataFlagsIfUnchanged(sentState.roomId, sentState, 16L)
    }

    // Bit 64: pending inbox visibility
    if ((sentState.localEchoFlags and 64L) != 0L) {
      Logger2.tag(TAG)
      Logger2.info("Sending pending label inbox visibility for ${sentState.roomId}")
      sdk.sendStateEvent(
        sentState.roomId,
        "com.fenlavel.label.inbox_visibility",
        buildJsonObject {
          sentState.inboxVisibility?.let { put("visibility", it) }
        },
        "",
      )
      clearMetadataFlagsIfUnchanged(sentState.roomId, sentState, 64L)
    }

    // Bit 32: pending mute state
    if ((sentState.localEchoFlags and 32L) == 0L) return
    Logger2.tag(TAG)
    Logger2.info("Sending pending label isMuted for ${sentState.roomId}")
    sdk.sendStateEvent(
      sentState.roomId,
      "com.fenlavel.muted",
      buildJsonObject { put("muted", sentState.isMuted) },
      "",
    )
    clearMetadataFlagsIfUnchanged(sentState.roomId, sentState, 32L)
  }

  /**
   * Sends one m.space.child event, with the child room id as its state key, and then settles the
   * local row.
   */
  private suspend fun syncPendingSpaceChild(child: MatrixSpaceChildEntity) {
    val chatPreview = roomStore.getLabel(child.parentRoomId)
    // A parent label that is missing, or still has creation bit 1 set, holds the child back. The
    // child stays pending for a later run.
    if (chatPreview == null || (chatPreview.localEchoFlags and 1L) != 0L) {
      Logger2.tag(TAG)
      Logger2.info("Skipping pending label child ${child.parentRoomId} -> ${child.childRoomId} until creation finishes")
      return
    }
    Logger2.tag(TAG)
    Logger2.info("Sending pending label child ${child.parentRoomId} -> ${child.childRoomId}, deleted=${child.isDeleted}")
    val content =
      if (child.isDeleted) {
        // A deleted child is sent with an empty via array.
        JsonObject(mapOf("via" to buildJsonArray { }))
      } else {
        // An empty via list is replaced with the default server name, so a kept child always sends
        // at least one via entry.
        val via = child.via.ifEmpty { listOf("homeserver.example") }
        buildJsonObject {
          put("via", buildJsonArray { via.forEach { add(it) } })
          child.order?.let { put("order", it) }
          if (child.suggested) {
            put("suggested", true)
          }
        }
      }
    sdk.sendStateEvent(
      child.parentRoomId,
      "m.space.child",
      content,
      child.childRoomId,
    )
    withTransactionLogged(database, "PushPendingLabelStateWorker.clearSpaceChildLocalEcho") {
      // If the row is gone, there is nothing to clear. The check below compares the whole entity
      // with the snapshot that was sent, so any edit since then leaves the echo in place.
      val updated = roomStore.getSpaceChild(child.parentRoomId, child.childRoomId)
        ?: return@withTransactionLogged
      // Only clear the local echo if nothing changed since it was sent
      if (updated != child || !updated.isLocalEcho) {
        return@withTransactionLogged
      }
      // A deleted echo's row is removed. A kept child is saved as confirmed, with the same via
      // default as the sent event.
      if (updated.isDeleted) {
        // A confirmed delete removes the row outright, and it is not stored as a tombstone.
        roomStore.removeSpaceChild(updated.parentRoomId, updated.childRoomId)
      } else {
        // The saved row gets the same via default as the event, so the local copy matches the sent
        // content.
        roomStore.upsertSpaceChild(
          updated.copy(
            via = updated.via.ifEmpty { listOf("homeserver.example") },
            isDeleted = false,
            isLocalEcho = false,
          ),
        )
      }
    }
  }

  /**
   * Clears only those requested bits whose field still equals the sent value. A field that changed
   * keeps its bit, so the newer value is sent next time.
   */
  private suspend fun clearMetadataFlagsIfUnchanged(
    roomId: String,
    sentState: SpaceLabelEntity,
    flags: Long,
  ) {
    withTransactionLogged(database, "PushPendingLabelStateWorker.clearMetadataFlagsIfUnchanged") {
      val current = roomStore.getLabel(roomId) ?: return@withTransactionLogged
      // Example: current flags are 12 (bits 4 and 8), the request is 4, and the name is unchanged.
      // clearedFlags becomes 4, and the stored flags become 12 and not 4, which is 8, so the icon
      // bit is kept.
      var clearedFlags = 0L
      if ((flags and 4L) != 0L && current.name == sentState.name) {
        clearedFlags = clearedFlags or 4L
      }
      if ((flags and 8L) != 0L && current.labelIconId == sentState.labelIconId) {
        clearedFlags = clearedFlags or 8L
      }
      if ((flags and 16L) != 0L && current.labelColorIndex == sentState.labelColorIndex) {
        clearedFlags = clearedFlags or 16L
      }
      if ((flags and 64L) != 0L && current.inboxVisibility == sentState.inboxVisibility) {
        clearedFlags = clearedFlags or 64L
      }
      if ((flags and 32L) != 0L && current.isMuted == sentState.isMuted) {
        clearedFlags = clearedFlags or 32L
      }
      // The new mask is built from the current row's flags, not the snapshot's, so bits set during
      // the send survive.
      if (clearedFlags != 0L) {
        roomStore.updateEchoFlags(current.localEchoFlags and clearedFlags.inv(), roomId)
      }
    }
  }

  /**
   * TAG is set on Logger2 before every log call in this worker.
   */
  private companion object {
    private const val TAG = "PushPendingLabelStateWorker"
  }
}
