package com.fenlavel.conversation.ui.components.details

import androidx.compose.runtime.MutableState

// Kind 0 clears the flag and calls back; any other kind calls back only while the flag is unset
internal class FlagResetCallback(
    private val kind: Int,
    private val flagState: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
) : Function1<Any?, Unit> {
    /**
     * The argument is ignored.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The flag is cleared before the callback, so onDismiss sees it unset.
                flagState.value = false
                onDismiss.invoke()
            }
            else -> {
                // For example, when the flag is true, a non-zero kind does nothing.
                if (!flagState.value) {
                    onDismiss.invoke()
                }
            }
        }
    }
}
