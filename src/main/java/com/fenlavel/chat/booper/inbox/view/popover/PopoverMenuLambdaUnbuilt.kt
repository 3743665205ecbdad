package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import i1.PopoverIcons

/**
 * PopoverMenuLambda's else branch (indexes 6 and up), moved unchanged: only inbox4's
 * PopoverMenuSingletons builds it, and nothing reads that singleton; it draws
 * i1.PopoverIcons.indicatorIcon(), which no file holds. Kept out of the build.
 */
internal fun PopoverMenuLambda.invokeUnbuilt(receiver: Any, composer: Composer, changed: Int) {
        when (switchIndex) {
            else -> {
                // Unlike every other branch, this one has no check on changed. The icon and tint
                // are looked up and the icon drawn, at size 22, on every invocation.
                receiver as AnimatedVisibilityScope
                val icon = PopoverIcons.indicatorIcon()
                val tint = (composer.Q(p2_2.a) as o2_2).q
                v9_2.b(
                    icon,
                    null,
                    SizeKt.o(Modifier, 22),
                    tint,
                    composer,
                    432,
                    0,
                )
            }
        }
}
