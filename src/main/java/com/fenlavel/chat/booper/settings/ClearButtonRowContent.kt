/*
 * Lays out a row's contents in order: the MessageFile icon tinted with a colour from the theme
 * scheme, a call to G_2.g with an 8f-sized Modifier, and the captured text styled from theme
 * typography. The colour scheme and typography are each read with consume inside their own
 * optional trace span. Both spans open and close within the outer span that wraps the whole body.
 * The body is skipped entirely when the flags allow.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.k_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.graphics.z_2

import colors.Lists

import icons.MessageFile

import kotlinx.coroutines.G_2

import textstyles.TextStyles

internal class ClearButtonRowContent(
    private val text: String,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composit: Composer, p1: Int) {
        // With the mask 17, the body is skipped only when p1's masked bits equal 16 and the
        // composer is skipping.
        if ((p1 and 17) == 16 && composit.skipping)
        {
            composit.skipToGroupEnd()
        }
        else
        {
            if (isTraceInProgress())
            {
                traceEventStart(
                    -981078703,
                    p1, -1, "com.fenlavel.chat.booper.settings.ClearButton.<anonymous> (StorageScreen.kt:188)")
            }
            val icon = MessageFile.imageVector()
            if (isTraceInProgress())
            {
                traceEventStart(
                    -561618718,
                    0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            // The consumed value is cast to ColorScheme, so the row takes its tint from whichever
            // scheme the composition currently provides.
            val colorScheme = composit.consume(ColorSchemeKt.a) as ColorScheme
            if (isTraceInProgress())
            {
                traceEventEnd()
            }
            // Icon tinted with the scheme color (blend mode 5)
            val tint = colorScheme.b
            // From API 29, the colour filter comes from z_2.a.a. Older versions build a
            // PorterDuffColorFilter from the tint's ARGB value and k_2.b(5). Both paths receive
            // the same tint and mode.
            ImageKt.b(icon,
                null,
                null,
                y_2(
                    tint,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) z_2.a.a(tint, 5) else PorterDuffColorFilter(Lists.toArgb(tint), k_2.b(5))),
                composit,
                48,
                60)
            G_2.g(SizeKt.t(Modifier, 8f), composit, 6)
            if (isTraceInProgress())
            {
                traceEventStart(
                    -942794935,
                    0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // Typography is read the same way as the colour scheme, so the label follows whatever
            // typography the composition provides.
            val typography = composit.consume(TypographyKt.a) as Typography
            if (isTraceInProgress())
            {
                traceEventEnd()
            }
            // The style is TextStyles.buttonLabel applied to a typography entry; every other text
            // parameter is left at its default.
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.buttonLabel(typography.g), composit, 0, 0, 65534)
            if (isTraceInProgress())
            {
                // Closes the outer trace span; both inner spans have already ended by this point.
                traceEventEnd()
            }
        }
    }
}
