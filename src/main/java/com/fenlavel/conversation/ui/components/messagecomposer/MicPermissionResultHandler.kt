/*
 * Handles a permission request result: it calls the mic callback only when the permission was
 * granted, and a denial does nothing.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

internal class MicPermissionResultHandler(
    private val onClickMic: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) onClickMic()
    }
}
