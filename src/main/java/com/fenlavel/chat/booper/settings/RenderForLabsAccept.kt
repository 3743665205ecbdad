/*
 * Toggle handler that ignores the checked value and runs the accept action at once, with no
 * confirmation step.
 */
package com.fenlavel.chat.booper.settings

internal object RenderForLabsAccept : (Boolean, () -> Unit) -> Unit {
    override fun invoke(checked: Boolean, accept: () -> Unit) {
        accept()
    }
}
