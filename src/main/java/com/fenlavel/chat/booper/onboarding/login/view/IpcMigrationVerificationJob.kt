/*
 * Imports the master, user-signing, self-signing and backup keys through the view model's sdk,
 * then waits up to 300_000 ms (five minutes) for awaitSdkStateResult. A non-null result tracks a
 * completion event and sets state to ExplainIpcSuccessState. Null, which includes a timeout, sets
 * ErrorState(QrLoginResult.Timeout). Any other thrown error falls back to QR verification.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import qs.a_2

class IpcMigrationVerificationJob(
  private val viewModel: VerifyThisDeviceViewModel,
  private val masterKey: String,
  private val userSigningKey: String,
  private val selfSigningKey: String,
  private val backupKey: String
) {
  suspend fun run() {
    try {
      val sdk = viewModel.sdk
      sdk.importCrossSigningKeys(masterKey, userSigningKey, selfSigningKey, backupKey)

      // See if the verification finished in a timely manner
      val result = withTimeoutOrNull(300_000L) {
         viewModel.awaitSdkStateResult()
      }

      if (result != null) {
        viewModel.analytics.value.track(
          "Verification Complete",
          "method" to "ipc",
          "bi" to true
        )
        viewModel.state.value = VerifyDeviceState.ExplainIpcSuccessState
      } else {
        viewModel.state.value = VerifyDeviceState.ErrorState(QrLoginResult.Timeout)
      }
    } catch (e: CancellationException) {
      // Rethrown so that cancelling the coroutine never starts QR verification.
      throw e
    } catch (e: Throwable) {
      a_2.a.m(TAG)
      a_2.a.e(e, "Failed to verify automagically, reverting to qr verification")
      viewModel.startQrVerification()
    }
  }

  companion object {
    private const val TAG = "IpcVerificationMigration"
  }
}
