/*
 * Supplies a button's row content, using the constructor's text as the label, and the index picks
 * the layout. Index 0 hands the text and the cast arguments to
 * PrivacyDisclaimerUIKt.connectButtonContent. Any other index runs the p3 flag test and then calls
 * w0_2.b with an icon and a wrapped color, a spacer and li.b with the text.
 */
package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.w0_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.t_2
import icons.ButtonIcons
import app.media.util.StringResources
import app.theme3.Typography

class DisclaimerButtonLambda(val text: String, val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                // The arguments are cast in order, so a wrong p1 throws ClassCastException before
                // p2 is touched, and only this branch returns something other than a fixed Unit.
                return PrivacyDisclaimerUIKt.connectButtonContent(
                    text,
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skips the content when nothing changed since the last composition
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val icon = ButtonIcons.buttonIcon()
                    // The composer's value for p2_2.a must be an o2_2, and any other type throws
                    // ClassCastException before w0_2.b is called.
                    val color = (composer.Q(p2_2.a) as o2_2).b
                    w0_2.b(icon, null, null, t_2(color, 5), composer, 48, 60)
                    // The 8f spacer sits between the icon call and the text call, so reordering
                    // these calls reorders what they emit.
                    StringResources.spacer(composer, SizeKt.s(
                        Modifier,
                        8f
                    ))
                    // The style comes from field g of the composer's value for rk_2.a, which must
                    // be a qk_2.
                    val style = Typography.baseTypography(
                        (composer.Q(rk_2.a) as qk_2).g
                    )
                    li.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                        0, 0, 131070
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
