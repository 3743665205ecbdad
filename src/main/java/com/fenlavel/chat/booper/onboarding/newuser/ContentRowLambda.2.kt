/*
 * Adapts ContentRow to the (Composer, Int) lambda shape and replays the icon and text it was built
 * with.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ContentRowLambda(
    private val icon: Int,
    private val text: String,
    private val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedInt: Int) {
        // The Int passed to invoke is ignored. The stored changed value is OR-ed with 0x1 and run
        // through b_2.n, so a stored 4 becomes 5 before that call.
        ContentRow(
            icon = icon,
            text = text,
            composer = composer,
            changed = io.sentry.config.b_2.n(changed or 0x1)
        )
    }
}
