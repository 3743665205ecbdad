/*
 * Handles an update-ready signal by logging it and setting the app lifecycle state to
 * UpdateReadyToInstall, whatever its previous value was.
 */
package com.fenlavel.chat.booper.shared

import kotlinx.coroutines.flow.update
import logging.Logger

internal fun SharedViewModel.collectAppUpdates() {
    Logger.tag(tag).info("Got a signal from the GooglePlayUpdate manager that we have an update ready to go")
    appLifecycleState.update { UpdateStatus.UpdateReadyToInstall }
}
