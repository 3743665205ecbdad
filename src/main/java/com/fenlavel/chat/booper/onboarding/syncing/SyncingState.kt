/*
 * Models the stages of an initial sync: waiting for secrets or key backup, timed out, syncing
 * rooms with nullable counts, done, or crashed.
 */
package com.fenlavel.chat.booper.onboarding.syncing

sealed interface SyncingState {

  data object WaitingForSecrets : SyncingState

  data object WaitingForKeyBackup : SyncingState

  data object SecretsWaitTimeout : SyncingState

  data class WaitingSync(val roomsProcessed: Int?, val totalRoomCount: Long?) : SyncingState

  data object Done : SyncingState

  data object Crashed : SyncingState
}
