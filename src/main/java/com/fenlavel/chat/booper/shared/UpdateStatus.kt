/*
 * Two fixed states: no pending update, or an update ready to install.
 */
package com.fenlavel.chat.booper.shared

sealed interface UpdateStatus {
    data object Default : UpdateStatus
    data object UpdateReadyToInstall : UpdateStatus
}
