/*
 * Logs in with the current environment's homeserver and the state's credentials, then runs
 * onSuccess; any failure, including one from onSuccess, becomes an error message in state.
 */
package com.fenlavel.chat.booper.onboarding.login

import com.fenlavel.chat.booper.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun PasswordLoginViewModel.performLogin(
  state: UiState,
  onSuccess: suspend () -> Unit,
) {
  try {
    val homeserver = appConfiguration.currentEnvironment().homeserver
    sdk.loginWithPassword(
      homeserver = homeserver,
      username = state.username,
      password = state.password,
    )
    onSuccess()
  } catch (e: CancellationException) {
    // Rethrown so that coroutine cancellation is not reported as a login failure.
    throw e
  } catch (e: Throwable) {
    _state.update {
      it.copy(error = e.message ?: context.getString(R.string.password_login_failed))
    }
  }
}
