/*
 * A three-argument slot lambda in which kind chooses what is drawn from text. Kind 0 calls
 * BeeperTooltips.PlainTooltip with a TextSlotLambda over the same text as its body. Kind 1 adds a
 * text line only when text is non-null. Any other kind passes text to li.b. The arguments arrive
 * untyped and are cast to the scope, Composer and Int that the kind expects, so a call with the
 * wrong types throws a ClassCastException.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.ek_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t3_2
import androidx.compose.ui.Modifier
import com.fenlavel.compose.BeeperTooltips
import com.fenlavel.chat.booper.settings.TextSlotLambda
import kotlin.jvm.functions.Function3

/** Composable slot content; [kind] selects the tooltip, inbox subtitle or button label variant. */
class ComposableSlotLambda(
    val text: String?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // Unlike the other kinds, this branch has no s test on flags, so the tooltip call
                // is made on every invocation.
                val tooltipScope = p1 as ek_2
                val composer = p2 as Composer
                val flags = p3 as Int
                val a1: t3_2 = p2_2.a
                // The flags passed on are flags and 14 combined with 0x6000000: for example, flags
                // 6 gives 0x6000006.
                BeeperTooltips.PlainTooltip(
                    tooltipScope,
                    null,
                    null,
                    (composer.Q(a1) as o2_2).v,
                    (composer.Q(a1) as o2_2).u,
                    0.0f,
                    0.0f,
                    0.0f,
                    Float.NaN,
                    0.0f,
                    k_2.c(1051158286, TextSlotLambda(text, 2), composer),
                    composer,
                    flags and 14 or 0x6000000,
                    371
                )
            }

            1 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // The line is drawn unless flags and 17 equals 16. Flags 16 goes to H, while 0 or
                // 17 draws.
                if (composer.s(flags and 1, (flags and 17) != 16)) {
                    val d = text
                    // A null text draws nothing, but its branch still passes its own key to P and
                    // calls J, just as the non-null branch does.
                    if (d != null) {
                        composer.P(56065319)
                        val k = (composer.Q(rk_2.a) as qk_2).k
                        val s = (composer.Q(p2_2.a) as o2_2).s
                        li.b(
                            d, r2_2.j(Modifier.a_2.c, 0.0f, 2f, 0.0f, 0.0f, 13), s, 0L, null, null, null, 0L, null,
                            0L, 2, false, 1, 0, null, k, composer, 48, 24960, 110584
                        )
                        composer.J()
                    } else {
                        composer.P(56448355)
                        composer.J()
                    }
                } else {
                    composer.H()
                }
            }

            else -> {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // Reached for any kind other than 0 or 1, including negative values, with the same
                // flags test as kind 1.
                if (composer.s(flags and 1, (flags and 17) != 16)) {
                    li.b(
                        this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
            }
        }
    }
}
