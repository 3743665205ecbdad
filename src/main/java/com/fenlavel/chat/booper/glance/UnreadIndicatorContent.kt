/*
 * Draws the unread indicator image for one conversation, choosing both the drawable and the tint
 * from a single flag.
 */
package com.fenlavel.chat.booper.glance

import androidx.compose.runtime.Composer
import androidx.glance.CompositionLocalsKt
import androidx.glance.ImageKt
import com.fenlavel.android.R
import com.fenlavel.conversation.model.Thumbnail
import kotlin.jvm.functions.Function2

class UnreadIndicatorContent(@JvmField val conversation: Thumbnail) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The second argument is false only when flags masked with 3 equals 2. For example, flags
        // 2 gives false, and flags 0, 1 or 3 gives true. The else branch calls composer.H()
        // instead of drawing.
        if (composer.s(flags and 1, flags and 3 != 2)) {
            // The flag named isMuted takes its value from conversation.isSticker and drives both
            // the drawable and the tint below.
            val isMuted = conversation.isSticker
            val indicator = androidx.glance.a_2(
                if (isMuted) {
                    R.drawable.widget_unread_muted_indicator
                } else {
                    R.drawable.widget_unread_indicator
                }
            )
            // Both colours come from the value read through CompositionLocalsKt.e: property v when
            // isMuted is true, property a otherwise. Each branch pairs composer.P with its own key
            // and composer.J.
            val tint = if (isMuted) {
                composer.P(1_759_021_587)
                val color = (composer.Q(CompositionLocalsKt.e) as z4.a_2).v
                composer.J()
                color
            } else {
                composer.P(1_759_157_212)
                val color = (composer.Q(CompositionLocalsKt.e) as z4.a_2).a
                composer.J()
                color
            }
            ImageKt.a(
                indicator,
                null,
                null,
                0,
                androidx.glance.f_2(androidx.glance.s(tint)),
                composer,
                32816,
                12
            )
        } else {
            composer.H()
        }
    }
}
