/*
 * Supplies button content as a three-argument function, with two ways to show the label; the kind
 * given at construction picks between them. Kind 0 first composes the shared leading content under
 * a provided composition-local value. It then passes the label with a style built by
 * TextStyles.applyDefaults from the theme lookup. Every other kind passes the label with a font
 * family read from the same theme lookup, and no style. The first argument is ignored, the second
 * must be a Composer and the third an Int flag word, or the casts throw.
 */
package com.fenlavel.chat.booper.ui.compose.components


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.g3_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import locals.CompositionLocalValues
import textstyles.TextStyles

class ButtonContentLambda(label: String, kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    val kind: Int
    val label: String

    init {
        this.kind = kind
        this.label = label
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // The second argument of s is false only when bits 0x11 of changed read exactly
                // 16: changed = 16 gives false, while 0 or 17 give true. On false the branch calls
                // H and emits nothing.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val contentLocal = g3_2.a_6
                    // The label is emitted after this call returns, not inside the content handed
                    // to it, so the provided value reaches only
                    // ComponentSingletons.leadingContent.
                    androidx.compose.runtime.z_2.a(
                        CompositionLocalValues.provide(androidx.compose.ui.graphics.e0_2.m, contentLocal),
                        ComponentSingletons.leadingContent,
                        composer,
                        56
                    )
                    val textStyle = TextStyles.applyDefaults((composer.Q(rk_2.a) as qk_2).i)
                    li.b(
                        label,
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
                        textStyle,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> {
                // Any kind other than 0 lands here, including negative values.
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The font family goes into the fifth argument and the style slot stays null,
                    // which is the reverse of kind 0.
                    val mediumFontFamily = (composer.Q(rk_2.a) as qk_2).n.a.d
                    li.b(
                        label,
                        null,
                        0L,
                        0L,
                        mediumFontFamily,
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
                        262110
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
