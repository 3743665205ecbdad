/*
 * Singleton empty callback for the restart dialog; invoking it has no effect.
 */
package com.fenlavel.chat.booper.settings

internal object RestartAppDialogNoop : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
