/*
 * Re-invokes StorageScreenKt.clearButton with the captured text, callback and flags. The lowest
 * flag bit is set via `changed or 1` before the flags go through io.sentry.config.b_2.n, and the
 * incoming p1 is ignored.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composer

internal class ClearButtonRetryContent(
    private val text: String,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composit: Composer, p1: Int) {
        StorageScreenKt.clearButton(io.sentry.config.b_2.n(changed or 1), onClick, composit, text)
    }
}
