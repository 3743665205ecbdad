/*
 * Adapts enableIcon to an (IconTarget) -> Unit value; invoking it forwards the target unchanged.
 */
package com.fenlavel.chat.booper.settings

import app.iconpicker.IconTarget

private class EnableIconFunction(receiver: AppIconPickerViewModel) : Function1<IconTarget, Unit> {
    private val receiver: AppIconPickerViewModel = receiver

    override fun invoke(p1: IconTarget) {
        receiver.enableIcon(p1)
    }
}
