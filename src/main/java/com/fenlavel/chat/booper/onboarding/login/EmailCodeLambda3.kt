/*
 * Draws a single Material 3 Icon from IconVectors.imageVector() with a description taken from a
 * string resource, inside a trace section; a skippable recomposition jumps straight to the group
 * end instead.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import icons.IconVectors
import kotlin.jvm.internal.Lambda

@Suppress("FunctionName")
internal object EmailCodeLambda3 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Low two bits of p2 equal to 2 plus a skipping composer send control to skipToGroupEnd,
        // so the icon is not recomposed.
        if ((p2 and 3) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -582865456,
                    p2,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$EmailCodeScreenKt.lambda-2.<anonymous> (EmailCodeScreen.kt:101)",
                )
            }
            // stringResource resolves through the current composition's resources, so the
            // description follows the active locale.
            Icon(
                imageVector = IconVectors.imageVector(),
                contentDescription = stringResource(2131886116),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
