/*
 * Forwards a text string, a fixed color and an adjusted style to li.b on each call. The style is a
 * value read from the composer and passed through TextStyles.adjust.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.li
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import typography.TextStyles

class AnimatedTitleText(val color: Long) : Function4<AnimatedContentScope, String, Composer, Int, Unit> {
    override operator fun invoke(
        scope: AnimatedContentScope,
        text: String,
        composer: Composer,
        changed: Int,
    ) {
        val style = TextStyles.adjust(composer.consume(rk_2.a).m)
        // Shifting changed right by 3 and masking with 0xe moves the change bits of text, the
        // second parameter, from bits 4 to 6 down to bits 1 to 3.
        li.b(
            text, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
            (changed shr 3) and 0xe, 0, 131066,
        )
    }
}
