/*
 * Draws the same Icon as EmailCodeLambda4, with the same drawable id, description id and primary
 * tint, inside a trace section, and skips to its group end when recomposition can be skipped.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda

@Suppress("FunctionName")
internal object EmailCodeLambda7 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The skip branch is taken only for p2 low bits of 2 on a skipping composer; p2 = 0 draws
        // the icon.
        if ((p2 and 3) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1510361130,
                    p2,
                    -1,
                    (
                        "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons" +
                            "\$EmailCodeScreenKt.lambda-6.<anonymous> (EmailCodeScreen.kt:123)"
                    ),
                )
            }
            // painterResource loads the drawable by id during composition, and the tint recolors
            // it with the enclosing theme's primary color.
            Icon(
                painter = painterResource(2131230895),
                contentDescription = stringResource(2131886117),
                tint = MaterialTheme.colorScheme.primary,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
