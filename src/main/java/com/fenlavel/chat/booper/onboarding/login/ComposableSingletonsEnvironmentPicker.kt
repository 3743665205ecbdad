/*
 * Provides the environment picker's title as one shared composable lambda. The lambda looks up a
 * string resource through the composer and passes it to TextKt.b, with every other argument left
 * null or zero. The body redraws only when its changed bits differ from 0b10 or the composer
 * cannot skip. While tracing is active, it wraps that work in a trace section.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import resources.StringResources

val environmentPickerTitle = ComposableLambdaImpl(
    1262592014,
    { composer: Composer, changed: Int ->
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1262592014, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$EnvironmentPickerKt.lambda-1.<anonymous> (EnvironmentPicker.kt:36)")
            }
            TextKt.b(
                StringResources.getString(2131886872, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This keeps the earlier output for this group when the skip test holds.
            composer.skipToGroupEnd()
        }
    },
    false
)
