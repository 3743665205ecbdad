/*
 * Supplies the content of a RowScope slot as one Function3 taking the scope, a Composer and a
 * changed-flags Int, with the content chosen by the kind fixed at construction. Every branch runs
 * the same check on the changed flags through composer.s, then either calls li.b with a single
 * label or calls composer.H. Kind 0, and any kind other than 0, 1 and 2, derives its label from a
 * string resource through the composer, while kinds 1 and 2 pass literal text.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.li
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import com.fenlavel.android.R
import kotlin.jvm.functions.Function3

/**
 * kind selects the label: 0 uses R.string.action_cancel, 1 and 2 use fixed literals, and any other
 * value, negatives included, uses R.string.action_proceed.
 */
class ButtonLambdas(private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Both arguments come from changed: changed and 1 is its lowest bit, and the
                // comparison is false only when bit 4 is set and bit 0 is clear, e.g. 0x10 gives
                // 16 and so false, while 0x11 gives 17 and 0 gives 0, both true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        ag.m_2.U(composer, R.string.action_cancel),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262_142
                    )
                } else {
                    // Taken when composer.s returns false, so li.b is not called in that pass.
                    composer.H()
                }
            }

            1 -> {
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Literal labels pass 6 where the resource-based branches pass 0 in the
                    // argument after the composer; every other argument matches kind 0.
                    li.b(
                        "Redo sender calc",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        262_142
                    )
                } else {
                    composer.H()
                }
            }

            2 -> {
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        "Dump heap",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        262_142
                    )
                } else {
                    composer.H()
                }
            }

            else -> {
                // Unlike the other branches, this one passes a value built from
                // composer.Q(rk_2.a).k through vc.ThemeTypography.a in the slot before the
                // composer, and ends with a different final number.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        ag.m_2.U(composer, R.string.action_proceed),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        vc.ThemeTypography.a(composer.Q(rk_2.a).k),
                        composer,
                        0,
                        0,
                        131_070
                    )
                } else {
                    composer.H()
                }
            }
        }
    }
}
