/*
 * Dispatches one three-argument composable slot by kind, with target cast to whatever that kind
 * needs. Kind 0 is the content of an AnimatedVisibility block: it binds the local g3_2.a_6 to a
 * Color and runs content built from the target list. Every other kind is the trailing slot of an
 * inbox item, which shows a StatusDot only for unread or marked previews.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.g3_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.z_2
import androidx.compose.material3.lowered.*
import androidx.compose.runtime.lowered.*
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.graphics.Color
import badge.StatusDot
import app.inbox.InboxPreview

class ComposableSlotLambda(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Content of an AnimatedVisibility block.
            0 -> {
                val items = target as List<*>
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int

                // The Color is built from the .b value of composer.Q(p2_2.a), and the content
                // lambda is x0_2 over the same list, passed with 2.
                val local = g3_2.a_6
                z_2.a(
                    local provides Color(
                        composer.Q(p2_2.a).b.toULong()
                    ), k_2.c(
                        -201833625,
                        x0_2(items, 2),
                        composer
                    ), composer, 56
                )
            }

            // Trailing slot of an inbox item layout.
            else -> {
                val inbox = target as InboxPreview
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val intValue = p3 as Int

                // The test is false only when bit 16 is set and bit 1 is clear; for example
                // intValue = 16 gives 16 & 17 == 16, so composer.H() runs and no dot is drawn.
                if (composer.s(
                        intValue and 1,
                        intValue and 17 != 16
                    )
                ) {
                    // The dot is drawn only when the preview is unread or marked, and it is given
                    // isReadOnly; the other branch still makes a matching P/J pair.
                    if (inbox.isUnreadOrMarked()) {
                        composer.P(-1299336576)
                        runComposable(composer, 0) { StatusDot(inbox.isReadOnly) }
                        composer.J()
                    } else {
                        composer.P(-1299242398)
                        composer.J()
                    }
                } else {
                    composer.H()
                }
            }
        }
    }
}
