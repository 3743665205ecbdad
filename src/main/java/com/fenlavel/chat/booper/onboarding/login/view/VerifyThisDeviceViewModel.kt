package com.fenlavel.chat.booper.onboarding.login.view

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import logging.Logger2
import app.ipc.model.SdkState

class VerifyThisDeviceViewModel : ViewModel() {
    private suspend fun awaitVerifiedState(): SdkState? {
        // Suspends until a non-null verified state arrives, so the result is never null.
        return sdkClient().sdkStateFlow().filter { (it != null) && it.verified }.first()
    }

    private suspend fun awaitVerifiedStateForIpc(): SdkState? {
        return sdkClient().sdkStateFlow().filter { (it != null) && it.verified }.first()
    }

    // Cancels the verification if the same transaction is still active after the timeout
    private suspend fun cancelIfStillActive(expected: VerifyDeviceState.ActiveTransactionState) {
        // Waits 90 seconds: (60 + 30) * 1000 = 90,000 ms.
        delay((60 + 30) * 1000.toLong())

        val newState = state.value
        // Matching the transaction ID keeps a newer transaction started during the wait from being
        // cancelled.
        if (newState is VerifyDeviceState.ActiveTransactionState && newState.transactionId == expected.transactionId) {
            Logger2.tag(logTag)
            Logger2.debug("Android client timeout for verification: ${expected.transactionId}. Cancelling it.")
            onVerificationResult(QrLoginResult.Timeout)
        }
    }
}
