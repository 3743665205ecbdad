package com.fenlavel.chat.booper.settings.appearance

/** Action passing [value] to [onSelected], gated by [enabled]. */
internal class StringCallbackAction(
    private val enabled: Boolean,
    private val onSelected: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    /**
     * When enabled is false, invoking does nothing and onSelected is never called.
     */
    override fun invoke() {
        if (enabled) {
            onSelected(value)
        }
    }
}
