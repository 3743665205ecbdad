/*
 * A four-argument composable body whose kind selects between two bodies, each returning Unit. Kind
 * 0 draws the string argument as text styled from labelLarge. Any other kind handles an image
 * loading state by drawing a 16 dp element in the onSurface color, or skips when the changed bits
 * allow.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

class InboxPlaceholderLambda(private val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (kind) {
        0 -> {
            val animatedContentScope = p1 as AnimatedContentScope
            val it = p2 as String
            val composer = p3 as Composer
            val changed = p4 as Int
            // This branch has no skip check, so it runs every time it is invoked.
            li.b(
                it, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                vc.ThemeTypography.a(composer.consume(rk_2.a).labelLarge),
                composer, changed shr 3 and 0xe, 0, 131070
            )
            Unit
        }
        else -> {
            val subcomposeAsyncImageScope = p1 as SubcomposeAsyncImageScope
            // The Loading cast only checks the type; the state itself is not read.
            val it = p2 as AsyncImagePainter.State.Loading
            val composer = p3 as Composer
            val changed = p4 as Int
            if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                he_2.a(
                    Modifier.size(16.dp),
                    composer.consume(p2_2.a).onSurface,
                    2.dp, 0L, 0, 0f, composer, 390, 56
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
