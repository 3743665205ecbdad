/*
 * A click handler that passes the fixed app name signal to onOpenApp.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

internal class OpenSignalAppAction(
    private val onOpenApp: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOpenApp.invoke("signal")
    }
}
