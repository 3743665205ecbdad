/*
 * Walks every stored scheduled message and sorts it into one of three cases by comparing its send
 * time with the current time. Messages past their send window are marked failed and a missed-send
 * notification is shown. Messages that are due are handed to ProcessScheduledMessageWorkImpl,
 * either through the workerless launcher or as unique WorkManager work. Messages still ahead get
 * their alarm scheduled again. Each dependency is pulled from Koin lazily on first use.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.push.ScheduledSendPushApi
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ScheduledMessage
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.messages.MessageRepository
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.LazyThreadSafetyMode
import logging.Logger
import androidx.core.app.NotificationManagerCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import unnamed.ProcessScheduledMessageWorkImpl
import unnamed.ProcessScheduledMessageWorker

private const val SourceFileName = "CheckMissedAlarmsWorker.kt"

// Checks stored scheduled messages: expired ones fail, due ones are sent, future ones are rescheduled
class CheckMissedAlarmsWorkImpl(
    context: Context,
) : WorkTask, KoinComponent {
  /**
   * The id and input data are empty, so every run of this check shares the one fixed work name.
   */
  data object Params : WorkIdentity {
    override val kind: String
      get() = SourceFileName

    override val id: String
      get() = ""

    override val workName: String
      get() = "check_missed_alarms"

    override fun request(): Data = Data.Builder().build()
  }

  private val messageRepositoryLazy =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MessageRepository>() }
  private val scheduledMessageDaoLazy =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ScheduledMessageDao>() }
  private val roomDaoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RoomDao2>() }
  private val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Analytics>() }
  private val notificationManagerLazy = lazy { NotificationManagerCompat.from(context) }
  private val pushManagerLazy =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ScheduledSendPushApi>() }
  private val appContext = context.applicationContext

  override val label: String
    get() = SourceFileName

  /**
   * Ignores the identity and delegates the whole run to doWorkerless.
   */
  override suspend fun check(identity: WorkIdentity, info: RunningJobInfo): WorkResult {
    return doWorkerless(info)
  }

  override val isRemovable: Boolean
    get() = false

  fun getNotificationText(identity: Params): String {
    return ""
  }

  /**
   * Marks a missed message as failed in both stores, then shows a notification. The scheduled row
   * gets status FAILED, and the message itself is moved to the present time.
   */
  suspend fun displayMissedSendNotification(
      scheduledMessage: ScheduledMessage,
      message: MessageEntity
  ) {
    Logger.tag(SourceFileName)
    Logger.error(
        "Message scheduling expired: scheduledMessage.messageId=${scheduledMessage.messageId}, message.originalId=${message.originalId}")

    scheduledMessageDaoLazy.value.upsert(scheduledMessage.copy(status = "FAILED"))
    // The order is taken from the room's latest message, or 0 when the room has none, so the
    // failed message sorts with the newest. The echo state is set to FAILURE only when echoInfo is
    // non-null.
    messageRepositoryLazy.value.updateMessage(
        message.copy(
            timestamp = System.currentTimeMillis(),
            order = messageRepositoryLazy.value.messageDao.getLatestMessage(message.roomId)?.order ?: 0L,
            echoInfo = message.echoInfo?.copy(state = LocalEchoState.FAILURE)),
    )
    // chatId is null when no room entity is found, and it is passed on as null.
    val chatId = roomDaoLazy.value.getRoomEntity(message.roomId)?.relatedChatId
    WorkRequests.ProcessScheduledMessage.showMissedNotification(
        appContext, notificationManagerLazy.value, message, chatId)
  }

  suspend fun doWorkerless(info: RunningJobInfo): WorkResult {
    Logger.tag(SourceFileName)
    Logger.debug("$SourceFileName starting...")
    // The current time is read again for each message, so in a long list later entries are judged
    // against a slightly later now.
    val scheduledMessages = scheduledMessageDaoLazy.value.getAll()
    for (scheduledMessage in scheduledMessages) {
      val scheduledInstantUtc = Instant.ofEpochMilli(scheduledMessage.sendWhen)
      val nowInstantUtc = Instant.ofEpochMilli(System.currentTimeMillis())
      // SCHEDULE_WINDOW is added to epoch milliseconds, so it is in milliseconds. For example,
      // sendWhen 1_000_000 with a window of 60_000 gives a limit of 1_060_000.
      val messageWindowUpperLimitUtc =
          Instant.ofEpochMilli(scheduledMessage.sendWhen + ProcessScheduledMessageWorkImpl.SCHEDULE_WINDOW)
      // The scheduled row's messageId is looked up as a row id. originalId is what is used for
      // logging, params and alarms.
      val message = messageRepositoryLazy.value.messageDao.findMessagesByRowIds(listOf(scheduledMessage.messageId)).firstOrNull()
      if (message != null) {
        val messageId = message.originalId
        Logger.tag(SourceFileName)

        // differenceInSeconds below is positive for future sends and negative for past ones, and
        // it is only logged.
        val isInFuture = scheduledInstantUtc.isAfter(nowInstantUtc)

        // Calculate the difference in seconds
        var differenceInSeconds =
            ChronoUnit.SECONDS.between(nowInstantUtc, scheduledInstantUtc)

        val isBeforeUpperLimit = nowInstantUtc.isBefore(messageWindowUpperLimitUtc)

        Logger.debug(
            """
                messageId: $messageId
                Now UTC: $nowInstantUtc
                Scheduled UTC: $scheduledInstantUtc
                Is in future: $isInFuture
                Difference (seconds): $differenceInSeconds
                Is before upper limit:  $isBeforeUpperLimit
            """.trimIndent())
        // The expired case is checked first, so a late message is never sent. With a limit of
        // 1_060_000, a now of 1_070_000 fails the message. A now of exactly 1_060_000 is not after
        // the limit, so it falls through and the message is sent.
        if (messageWindowUpperLimitUtc.isBefore(nowInstantUtc)) {
          analyticsLazy.value.track(
              "Late Scheduled Send",
              "event id" to messageId,
              "room id" to message.roomId,
              "scheduled time" to scheduledInstantUtc.toEpochMilli(),
              "now" to nowInstantUtc.toEpochMilli())
          displayMissedSendNotification(scheduledMessage, message)
        } else if (scheduledInstantUtc.isBefore(nowInstantUtc) ||
            scheduledInstantUtc.equals(nowInstantUtc)) {
          // Due now: send it through WorkManager, or without a worker when that is enabled
          val params = ProcessScheduledMessageWorkImpl.Params(messageId)
          val workConstraints = NetworkConstraints()
          // KEEP leaves any existing unfinished work under the same unique name in place and drops
          // the new request. This stops repeated checks from queuing duplicate sends.
          val policy = ExistingWorkPolicy.KEEP
          val koin = getKoin()
          val context = koin.get<Context>()
          val workerlessManager = koin.get<WorkerlessManager>()
          val dataStore = koin.get<BooperDataStore>()
          // The workerless path runs when isBelowAndroid12 is true or the global preferWorkerless
          // debug preference is set. Otherwise the WorkManager path is used.
          if (isBelowAndroid12 ||
              dataStore.getPref(DebugPrefs.preferWorkerless, PreferenceScope.Global)) {
            Logger.tag("WorkerOrNot")
            Logger.info("Launching ${params.kind} workerless")
            workerlessManager.launchWorker(
                koin.get<ProcessScheduledMessageWorkImpl>(), params, workConstraints)
          } else {
            Logger.tag("WorkerOrNot")
            Logger.info("Launching ${params.kind} with worker")
            val workManager = WorkManager.getInstance(context)
            // The unique name comes from the per-message params, so KEEP applies to each message
            // separately.
            val workName = params.workName
            val request =
                OneTimeWorkRequest.Builder(ProcessScheduledMessageWorker::class.java)
                    .setInputData(params.request())
                    .setConstraints(workConstraints.toWorkConstraints())
                    .build()
            workManager.enqueueUniqueWork(workName, policy, request)
          }
        } else if (nowInstantUtc.isBefore(scheduledInstantUtc)) {
          // The alarm is rescheduled for the original sendWhen, not a recomputed time.
          WorkRequests.ProcessScheduledMessage.scheduleAlarm(
              appContext, pushManagerLazy.value, messageId, scheduledMessage.sendWhen)
        } else {
          Logger.tag(SourceFileName)
          Logger.error("Unexpected state: $scheduledMessage")
        }
      } else {
        // The scheduled row is left untouched, so it is examined again on the next run.
        Logger.tag(SourceFileName)
        Logger.warn("work ${info.executionId}: ${scheduledMessage.messageId} not found, skipping changing it")
      }
    }
    Logger.tag(SourceFileName)
    Logger.debug("$SourceFileName done...")
    // Success is returned once the loop finishes, whatever happened to the individual messages.
    return WorkResult.Success
  }
}
