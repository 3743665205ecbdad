/*
 * Defers a call to renderModifiedPrefIndicator, keeping the nullable modifier and both flag sets
 * until a Composer supplies the invocation.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ModifiedPrefIndicatorContent(
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Ignores i. changedFlags gets its lowest bit forced on, so 2 becomes 3, while
        // defaultFlags passes through unchanged.
        renderModifiedPrefIndicator(modifier, composer, io.sentry.config.b_2.n(changedFlags or 1), defaultFlags)
    }
}
