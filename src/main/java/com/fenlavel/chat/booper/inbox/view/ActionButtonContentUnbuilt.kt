package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import icons.IndicatorIcon

/**
 * ActionButtonContent's else branch (types 6 and up), moved unchanged: nothing constructs those
 * types (the onboarding and rageshake holders build 2, 3 and 4), and it draws IndicatorIcon, which
 * no file holds. Kept out of the build.
 */
internal fun ActionButtonContent.invokeUnbuilt(scope: Any, composer: Composer, changed: Int) {
        when (buttonType) {
            else -> {
                val visibilityScope = scope as AnimatedVisibilityScope
                // This branch has no skip check. The 24f indicator is drawn on every call, tinted
                // from the color scheme's q.
                v9_2.b(
                    IndicatorIcon.get(),
                    null,
                    SizeKt.o(Modifier, 24f),
                    (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q,
                    composer,
                    432,
                    0,
                )
            }
        }
}
