/*
 * Turns each Preferences snapshot into an Environment from the stored name and emits it
 * downstream, with PROD as the fallback.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class EnvironmentFlowCollector(
    private val downstream: FlowCollector<Environment>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val name = value[BooperDataStore.environment]

        // Runs on every snapshot that has no saved name, so the message repeats each time.
        if (name == null) {
            Logger.tag("BooperDataStore")
            Logger.log("There isn't a saved environment on disk, defaulting to Environment.PROD")
        }

        val env =
            if (name == null) {
                Environment.PROD
            } else {
                // valueOf throws IllegalArgumentException when the stored text matches no
                // Environment constant.
                Environment.valueOf(name)
            }
        downstream.emit(env)
    }
}
