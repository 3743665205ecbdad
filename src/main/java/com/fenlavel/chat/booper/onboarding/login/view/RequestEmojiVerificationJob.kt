package com.fenlavel.chat.booper.onboarding.login.view

import androidx.camera.camera2.internal.u0_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.updateAndGet
import qs.a_2

class RequestEmojiVerificationJob(
  private val currentState: VerifyDeviceState,
  private val viewModel: VerifyThisDeviceViewModel
) {
  suspend fun run() {
    // The caller must pass a state that implements TransactionIdHolder, or this cast throws.
    val transactionId = (currentState as TransactionIdHolder).transactionId
    var stateChanged: VerifyDeviceState? = null
    // Switches only if the state is still currentState. The also applies to the else branch alone,
    // so stateChanged is set only when another writer changed the state first.
    viewModel.state.update { state ->
      if (state == currentState) VerifyDeviceState.RequestingEmojiState else state
        .also { stateChanged = it }
    }

    // Cancel the emoji switch if the state has changed under our nose
    var changed = stateChanged
    if (changed != null) {
      a_2.a.m(viewModel.tag)
      a_2.a.k(
        "Not switching verification request to emoji (SAS) by the vm for transaction $transactionId: external state race $currentState -> $changed"
      )
      return
    }

    a_2.a.a(
      u0_2.i(a_2.a, viewModel.tag, "Switching verification request to emoji (SAS) by the vm for transaction ", transactionId)
    )

    // On success the SAS state is set and the job ends. A failure falls through to the restore
    // below.
    try {
      viewModel.sdk.startSasVerification(transactionId)
      viewModel.state.value = VerifyDeviceState.SasTransactionState(transactionId)
      return
    } catch (e: Throwable) {
      if (e is CancellationException) throw e
      a_2.a.m(viewModel.tag)
      a_2.a.e(e, "Failed to switch verification to SAS")
    }

    // Restore the previous state and hand the transaction back to the regular verification flow
    viewModel.state.updateAndGet { state ->
      if (state is VerifyDeviceState.RequestingEmojiState) {
        currentState
      } else {
        // A state other than RequestingEmojiState is recorded here, which stops the
        // hand-back below.
        state.also { stateChanged = it }
      }
    }
    changed = stateChanged
    if (changed != null) {
      a_2.a.m(viewModel.tag)
      a_2.a.k(
        "Not re-handling verification request from failed emoji (SAS) by the vm for transaction $transactionId: external state race $changed"
      )
      return
    }
    // Reached only after currentState was put back in place of RequestingEmojiState.
    viewModel.startVerification(transactionId, skipShowEmoji = true, false)
  }
}
