/*
 * Builds the text line of the pinned selection header. It reads a string resource, then the
 * typography, then the color scheme. Finally it passes the string, a modifier from
 * SizeKt.e(Modifier, 1.0f), colorScheme.q and a style copied from typography.g to TextKt.b. When
 * the caller reports no change and the composer is skipping, none of this runs.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import strings.StringResources

@Suppress("FunctionName", "ClassName")
object PinnedSelectionHeaderLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, it returns after
        // skipToGroupEnd without reading any resource or theme value.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()

            return
        }

        if (isTraceInProgress()) {
            // This outer trace span stays open until the end of invoke. The typography and color
            // scheme spans open and close inside it, so they must end before it does.
            traceEventStart(
                -1964668414,
                changed,
                -1,
                "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                    "\$InboxPinnedSelectionHeaderKt.lambda-1.<anonymous> (InboxPinnedSelectionHeader.kt:43)",
            )
        }

        // The resource id is passed as it stands, with the same composer the rest of the body
        // uses.
        val text = StringResources.stringResource(2131886593, composer, 0)

        if (isTraceInProgress()) {
            traceEventStart(
                -942794935,
                0,
                -1,
                "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)",
            )
        }

        // This read gets its own trace span, labelled as the typography getter, which closes right
        // after it.
        val typography = composer.Q(TypographyKt.LocalTypography)

        if (isTraceInProgress()) {
            traceEventEnd()
        }

        // The platform style argument (ui.text.p_2) is one this copy's form does not take.
        val style = TextStyle.a(typography.g, 0L, 0L, null, null, 0L, 0, 0L, null, null, 16252927)

        if (isTraceInProgress()) {
            traceEventStart(
                -561618718,
                0,
                -1,
                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
            )
        }

        val colorScheme = composer.Q(ColorSchemeKt.LocalColorScheme)

        if (isTraceInProgress()) {
            traceEventEnd()
        }

        // Only text, the modifier, the color and style are set. The remaining slots stay null,
        // zero or false, and 48 and 65528 are passed through unchanged.
        TextKt.b(
            text,
            SizeKt.e(Modifier, 1.0f),
            colorScheme.q,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer,
            48,
            0,
            65528,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
