/*
 * Checks the relay token during onboarding by reacting to the view model's validation state.
 * Submitting sends the code and relay through the bridge, then sets Error or Success; Success in
 * turn calls onValidated, so the steps chain through state changes.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

// Reacts to each validation state: a submitted token is sent to the bridge, a success is passed on.
internal suspend fun RelayTokenViewModel.onValidationCodeInputState(validationCodeInputState: ValidationCodeInputState) {
    when (validationCodeInputState) {
        ValidationCodeInputState.Initial, is ValidationCodeInputState.Loading, is ValidationCodeInputState.Error -> Unit
        is ValidationCodeInputState.Submitting -> bridgeManager.withResource { bridge ->
            // A failed request is treated like a response without a result.
            val response = try {
                bridge.setRelay(relay, validationCodeInputState.code)
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not logged and swallowed as a failed
                // request.
                throw e
            } catch (e: Exception) {
                Logger.debug("SetRelay failed: $e")
                null
            }
            Logger.tag("Onboarding")
            Logger.debug("SetRelay result canPhoneRegister: ${response?.data?.canPhoneRegister}")
            // A missing canPhoneRegister counts as a rejection, and Error keeps the entered code.
            if (response == null || response.data.canPhoneRegister == null) {
                state.value = ValidationCodeInputState.Error(validationCodeInputState.code)
                analytics.track("iMessage Registration Code Error", "bi" to true)
                return@withResource
            }
            // Saved on the IO dispatcher before Success is set, so both values are stored before
            // onValidated runs.
            withContext(Dispatchers.IO) {
                dataStore.saveRelay(relay)
                dataStore.saveRelayToken(validationCodeInputState.code)
            }
            state.value = ValidationCodeInputState.Success(response.data.canPhoneRegister)
        }
        is ValidationCodeInputState.Success -> onValidated(validationCodeInputState.canPhoneRegister)
    }
}
