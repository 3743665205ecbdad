/*
 * Always accepts the change; the new value is ignored. The restart prompt flag is raised first,
 * but only when the preference requires a restart.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import com.fenlavel.datastore.DataStorePref

internal class LabsPrefRestart(
    private val pref: DataStorePref<*>,
    private val promptAppRestart: MutableState<Boolean>,
) : (Any?, () -> Unit) -> Unit {
    override fun invoke(
        it: Any?,
        accept: () -> Unit,
    ) {
        if (pref.requiresRestart()) {
            promptAppRestart.value = true
        }
        accept()
    }
}
