/*
 * Captures a ColumnScope, the accept and cancel callbacks and the change flags, so that
 * renderLocalSignalWarning can be called later as a (Composer, Int) function.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

internal class LocalSignalWarningContent(
    private val thisLocalSignalWarning: ColumnScope,
    private val onAccept: () -> Unit,
    private val onCancel: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The incoming i is ignored. The stored changedFlags always has its lowest bit set before
        // it passes through b_2.n, so 4 becomes 5 and 1 stays 1.
        renderLocalSignalWarning(thisLocalSignalWarning, onAccept, onCancel, composer, io.sentry.config.b_2.n(changedFlags or 1))
    }
}
