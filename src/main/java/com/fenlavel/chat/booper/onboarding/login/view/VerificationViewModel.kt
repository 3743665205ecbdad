/*
 * Runs device verification for the signed-in account through the injected BridgeApi and exposes
 * its progress as state flows for a view. startVerification must be called first: it subscribes to
 * verification events and, in parallel, requests a verification, storing the returned transaction
 * id. The later actions send that stored id to the bridge.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.matrix.BridgeApi
import com.fenlavel.chat.booper.matrix.VerificationEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.LOG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class VerificationViewModel : ViewModel(), KoinComponent {
    /**
     * Empty until requestVerification returns, so events that arrive before then are dropped
     * unless their id is also empty.
     */
    val transactionId = MutableStateFlow("")

    val sasText = MutableStateFlow<String?>(null)

    val emojis = MutableStateFlow<List<Long>?>(null)

    /**
     * Holds the latest event of the current transaction of any type, so the view can follow each
     * state.
     */
    val verificationEvent = MutableStateFlow<VerificationEvent?>(null)

    private val matrixClient by inject<BridgeApi>()

    fun startVerification() {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, so each further call to
            // startVerification adds another collector.
            matrixClient.verificationEvents()
                .collect(
                    object : FlowCollector<VerificationEvent> {
                        override suspend fun emit(event: VerificationEvent) {
                            // Only events of the current transaction are handled
                            val mine = transactionId.value
                            if (event.transactionId != mine) {
                                LOG.info("Ignoring verification event for other transaction ${event.transactionId} mine is $mine")
                                return
                            }

                            // Set before the type switch, so unhandled event types still reach
                            // observers.
                            verificationEvent.value = event

                            when (event) {
                                is VerificationEvent.ShowQrCode -> {
                                }
                                is VerificationEvent.ShowSas -> {
                                    sasText.value = event.sasText
                                    emojis.value = listOf(0, 0, 0)
                                }
                                is VerificationEvent.VerificationDone -> {
                                    LOG.info("Verification is Done")
                                }
                                else -> {
                                    LOG.info("Unhandled verification state $event")
                                }
                            }
                        }
                    }
                )
        }
        viewModelScope.launch {
            val mainAccount = matrixClient.matrixState().value?.userId!!

            transactionId.value = matrixClient.requestVerification(mainAccount)
        }
    }

    /**
     * Reads the id at call time, so a call before the request completes sends an empty id.
     */
    fun switchToSAS() {
        viewModelScope.launch {
            matrixClient.startSas(transactionId.value)
        }
    }

    fun verifyEmojis() {
        viewModelScope.launch {
            matrixClient.confirmEmojis(transactionId.value)
        }
    }

    fun verifyScannedQRCode(code: ByteArray) {
        viewModelScope.launch {
            matrixClient.verifyQrCode(code)
        }
    }
}
