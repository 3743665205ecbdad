/*
 * Holds two composable bodies that take the composer from p2 and change bits from p3 and ignore
 * p1: variant 0 passes a fixed label string to li.b, and any other variant calls
 * openAccountSettings with the composer.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.li
import kotlin.jvm.functions.Function3

// Two composable bodies share this class; `variant` picks which one runs.
class SettingsSheetContent(
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Both bodies use the same gate: s gets bit 0 of changed and whether changed and
                // 0x11 differs from 16, e.g. 0x10 gives false while 0x11 gives true; when s
                // returns false only H is called.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        "Report exception to sentry", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 262142,
                    )
                } else {
                    composer.H()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    openAccountSettings(composer, 0)
                } else {
                    composer.H()
                }
            }
        }
        return Unit
    }
}
