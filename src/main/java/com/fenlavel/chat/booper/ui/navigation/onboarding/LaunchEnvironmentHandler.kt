/*
 * Acts as an (Environment) -> Unit callback. Each call starts a coroutine in the given scope to
 * save the environment and returns before the save completes.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchEnvironmentHandler(
    private val scope: CoroutineScope,
    private val dataStore: BooperDataStore,
) : (Environment) -> Unit {
    override fun invoke(environment: Environment) {
        scope.launch {
            dataStore.saveEnvironment(
                environment = environment,
            )
        }
    }
}
