/*
 * Renders the fixed string "+1234567890" as text. Its modifier is first wrapped by
 * PlaceholderModifiers.composedPlaceholder and then passed to SizeKt.s with 168f. The style is
 * field j of the value composer.Q returns for rk_2.a. Arguments arrive as modifier, composer and
 * changed flags, the same as in the other Function3 content classes here.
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
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderModifiers

class PhonePlaceholderText : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val modifier = p0 as Modifier
        val composer = p1 as Composer
        var changed = p2 as Int
        // Bits 1–2 get 4 or 2 from composer.O on the modifier only if the caller left both clear.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.O(modifier)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            val style = (composer.Q(rk_2.a) as qk_2).j
            // The flags argument is the constant 6, not bits derived from changed, so the caller's
            // modifier bits are not forwarded into this call.
            li.b(
                "+1234567890",
                SizeKt.s(PlaceholderModifiers.composedPlaceholder(modifier, null, 0.0f, composer, 15), 168f),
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
                style,
                composer,
                6,
                0,
                131068
            )
        } else {
            composer.H()
        }
        return Unit
    }
}
