/*
 * Saves the chosen environment to app configuration, then mirrors it into the login screen state.
 */
package com.fenlavel.chat.booper.onboarding.login

import com.fenlavel.datastore.Environment
import kotlinx.coroutines.flow.update

private suspend fun PasswordLoginViewModel.applyEnvironment(environment: Environment) {
  appConfiguration.setEnvironment(environment)
  _state.update { it.copy(environment = environment) }
}
