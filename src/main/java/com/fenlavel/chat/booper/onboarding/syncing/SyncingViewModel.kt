/*
 * Turns the SDK session state and the message processor's processed and total room counts into one
 * progress state. Each combined emission checks the crash flag, the secret flags, key backup and
 * the first-sync flag, then moves syncState forward or only refreshes the counts inside
 * WaitingSync. Strict notifications are on from construction until Done or until the view model is
 * cleared. A one-minute timer turns a still-pending secrets wait into a timeout, and some session
 * states also start a keep-alive mechanism.
 */
package com.fenlavel.chat.booper.onboarding.syncing

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.biometric.internal.viewmodel.h_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.json.Serializers
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.services.SdkKeepAliveStrategy
import com.fenlavel.chat.booper.services.SyncForegroundService
import com.fenlavel.chat.booper.services.SyncTransferService
import com.fenlavel.core.KeepAliveWorker
import com.fenlavel.database.persistent.system.RecoveryCodeDao
import com.fenlavel.database.persistent.system.RecoveryCodeInfo
import com.fenlavel.database.persistent.system.RecoveryCodeInfoLocation
import qs.a_2
import org.koin.core.component.KoinComponent
import sr.get
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class SyncingViewModel : ViewModel(), KoinComponent {

  /**
   * Each dependency comes from Koin on first access. init touches the SDK and the message
   * processor at once, while the Application is resolved only when a keep-alive is started.
   */
  private val applicationLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<Application>() }
  private val beeperSdkLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperSdk>() }
  private val systemStoreLazy =
    lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<RecoveryCodeDao>() }
  private val messageProcessorLazy =
    lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<IncomingMessageProcessor>() }

  /**
   * Starts at WaitingForSecrets and is written both by the combine block below and by the timeout
   * coroutine.
   */
  val syncState: MutableStateFlow<SyncingState> = MutableStateFlow(SyncingState.WaitingForSecrets)
  private var keepAliveScheduled = false

  init {
    // Enable strict notification mode while syncing
    messageProcessorLazy.value.strictNotificationsEnabled.set(true)

    // Re-runs whenever any of the three flows emits, once each has emitted at least once, and
    // stays collected for the life of viewModelScope.
    combine(
        beeperSdkLazy.value.sessionState,
        messageProcessorLazy.value.allRoomsProcessed,
        messageProcessorLazy.value.allRoomsCount,
      ) { status, roomsProcessed, roomCount ->
        a_2.a.m("SyncingViewModel")
        a_2.a.a(
          "Init sync indicator state: roomsProcessed: $roomsProcessed, firstSyncDone: ${status?.firstSyncDone}"
        )

        if (status != null) {
          // When the state is already Crashed this test is false and the later checks still run,
          // so a following firstSyncDone can still reach Done.
          if (status.crashed && syncState.value !is SyncingState.Crashed) {
            syncState.value = SyncingState.Crashed
            return@combine
          }

          // Can fire on every emission where h_2.o(status) holds, so the keep-alive start may be
          // requested repeatedly.
          if (h_2.o(status)) {
            selectKeepAliveStrategy()
          }

          val secrets = status.secrets
          // All four secret flags must be true. A null or partial set skips straight to the count
          // refresh at the end.
          if (
            secrets != null &&
              secrets.masterKey &&
              secrets.selfSigningKey &&
              secrets.userSigningKey &&
              secrets.megolmBackupKey
          ) {
            // Reached from any state once the secrets are complete and firstSyncDone holds.
            // Because this branch reruns on later emissions, the account data write repeats each
            // time.
            if (status.firstSyncDone) {
              try {
                // With no stored recovery code nothing is written. Otherwise the latest entry
                // becomes a one-location RecoveryCodeInfo, serialized to a string.
                systemStoreLazy.value.getLatest()?.let { latest ->
                  val recoveryCodeInfo =
                    RecoveryCodeInfo(
                      locations =
                        listOf(
                          RecoveryCodeInfoLocation(
                            timestamp = latest.timestamp,
                            client = latest.client,
                            location = latest.location,
                          )
                        )
                    )
                  beeperSdkLazy.value.setAccountData(
                    type = "com.fenlavel.recovery_code_info",
                    content =
                      Serializers.primarySerializer.encodeToString(
                        RecoveryCodeInfo.serializer(),
                        recoveryCodeInfo,
                      ),
                  )
                }
              } catch (e: Exception) {
                // A failed read or write only reaches a_2.a.c, and Done is still set below.
                a_2.a.c("Couldn't set recovery code info on account data: $e")
              }
              syncState.value = SyncingState.Done
              messageProcessorLazy.value.apply {
                // Restore notification mode back to normal after we have successfully synced
                strictNotificationsEnabled.set(false)
                // pendingNotifications is emptied here, but onCleared does not empty it.
                pendingNotifications.clear()
              }
              return@combine
            } else if (status.hasKeyBackup) {
              // Only the three pre-sync states move to WaitingSync, and an existing WaitingSync
              // falls through to the count refresh. Example: roomsProcessed 12 and roomCount 40
              // give WaitingSync(12, 40).
              if (
                syncState.value is SyncingState.WaitingForSecrets ||
                  syncState.value is SyncingState.WaitingForKeyBackup ||
                  syncState.value is SyncingState.SecretsWaitTimeout
              ) {
                syncState.value = SyncingState.WaitingSync(roomsProcessed, roomCount)
                return@combine
              }
            } else {
              // Without key backup, WaitingForKeyBackup is entered only from the secrets states,
              // so the state never steps back from WaitingSync or Done.
              if (
                syncState.value is SyncingState.WaitingForSecrets ||
                  syncState.value is SyncingState.SecretsWaitTimeout
              ) {
                syncState.value = SyncingState.WaitingForKeyBackup
                return@combine
              }
            }
          }
        }

        // Default state update to update rooms synced count
        syncState.update { state ->
          when (state) {
            is SyncingState.WaitingSync ->
              SyncingState.WaitingSync(roomsProcessed = roomsProcessed, totalRoomCount = roomCount)
            else -> state
          }
        }
      }
      .launchIn(viewModelScope)

    // Launch syncing timeout
    viewModelScope.launch {
      // Example: if the state is still WaitingForSecrets after 60 000 ms, it becomes
      // SecretsWaitTimeout. Any other state is left as it is, and this timer runs only once.
      delay(60_000L)

      if (syncState.value is SyncingState.WaitingForSecrets) {
        syncState.value = SyncingState.SecretsWaitTimeout
      }
    }
  }

  override fun onCleared() {
    // Restore normal notification mode if the screen goes away before sync completes
    messageProcessorLazy.value.strictNotificationsEnabled.set(false)
    super.onCleared()
  }

  private fun selectKeepAliveStrategy() {
    // Example: API 34 or above picks TRANSFER_SERVICE, and API 33 or below picks
    // FOREGROUND_SERVICE, so the choice depends only on the platform level.
    val strategy =
      if (Build.VERSION.SDK_INT >= 34) SdkKeepAliveStrategy.TRANSFER_SERVICE
      else SdkKeepAliveStrategy.FOREGROUND_SERVICE
    when (strategy) {
      SdkKeepAliveStrategy.FOREGROUND_SERVICE -> {
        /*
         * Start foreground service to sync persistently
         */
        val intent = Intent(applicationLazy.value, SyncForegroundService::class.java)
        // Builds a new intent and starts SyncForegroundService each time this branch runs.
        applicationLazy.value.startForegroundService(intent)
      }
      SdkKeepAliveStrategy.KEEP_ALIVE_WORKER -> {
        if (!keepAliveScheduled) {
          val workManager = WorkManager.getInstance(applicationLazy.value)

          workManager.enqueueUniqueWork(
            "KeepAlive",
            WorkRequests.KeepPolicyHolder.keepPolicy,
            OneTimeWorkRequestBuilder<KeepAliveWorker>()
              .setExpedited(OutOfQuotaPolicy.DROP_WORK_REQUEST)
              .build(),
          )
          keepAliveScheduled = true
        }
      }
      SdkKeepAliveStrategy.TRANSFER_SERVICE -> {
        // Hands scheduling to SyncTransferService.KeepAliveScheduler, passing the Application as
        // the context.
        SyncTransferService.KeepAliveScheduler.schedule(applicationLazy.value)
      }
    }
  }
}
