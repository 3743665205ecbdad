/*
 * Resets the local signal warning state: invoking it with any Throwable, including null, hides the
 * warning and drops its pending callback.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

internal class LabsSettingsDismiss2(
    private val showLocalSignalWarning: MutableState<Boolean>,
    private val localSignalWarningCallback: MutableState<(() -> Unit)?>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        showLocalSignalWarning.value = false
        localSignalWarningCallback.value = null
    }
}
