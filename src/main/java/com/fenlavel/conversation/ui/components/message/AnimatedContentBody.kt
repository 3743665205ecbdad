/*
 * Content for an AnimatedContent transition: wraps a TextCardLambda built from variant and content
 * in a composable lambda, then passes that lambda and the Boolean argument to
 * AnimatedVisibilityKt.d.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.runtime.Composer
import com.fenlavel.conversation.ui.components.TextCardLambda

class AnimatedContentBody(
    val variant: String,
    val content: Function1<*, *>
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    override fun invoke(visible: AnimatedContentScope, enabled: Boolean, composer: Composer, changed: Int) {
        val body = androidx.compose.runtime.internal.k_2.c(
            -472932989,
            TextCardLambda(variant, 1, content),
            composer
        )
        // The flags passed on are (changed and 0x70) or 0x180000, because Kotlin's infix and/or
        // apply left to right; for example, changed 0x35 gives 0x180030.
        AnimatedVisibilityKt.d(
            androidx.compose.foundation.layout.e3_2.a,
            enabled,
            null,
            null,
            null,
            null,
            body,
            composer,
            changed and 0x70 or 0x180000,
            30
        )
    }
}
