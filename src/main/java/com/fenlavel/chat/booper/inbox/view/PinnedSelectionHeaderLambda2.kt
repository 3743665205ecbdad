/*
 * Places the pinned selection header's icon. It loads a painter resource and reads the color
 * scheme inside its own nested trace span. It then passes the painter and colorScheme.q to
 * IconKt.a. An unchanged call on a skipping composer returns before any of this.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import painters.PainterResources

@Suppress("FunctionName", "ClassName")
object PinnedSelectionHeaderLambda2 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed reports nothing new and the composer is skipping, nothing is loaded or
        // drawn.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()

            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                219396896,
                changed,
                -1,
                "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                    "\$InboxPinnedSelectionHeaderKt.lambda-2.<anonymous> (InboxPinnedSelectionHeader.kt:57)",
            )
        }

        // The painter id is passed as it stands. It is loaded on every run that is not skipped.
        val painter = PainterResources.painterResource(2131230902, composer, 0)

        if (isTraceInProgress()) {
            traceEventStart(
                -561618718,
                0,
                -1,
                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
            )
        }

        // This read sits inside a nested trace span that must close before the outer one.
        val colorScheme = composer.Q(ColorSchemeKt.LocalColorScheme)

        if (isTraceInProgress()) {
            traceEventEnd()
        }

        // The second argument is null and the color comes from colorScheme.q. The values 48 and 4
        // are passed through unchanged.
        IconKt.a(
            painter,
            null,
            null,
            colorScheme.q,
            composer,
            48,
            4,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
