/*
 * Row-scoped label content that draws one Text from a string resource in the theme's onPrimary
 * color, with labelLarge passed through TextStyles.adjust as its style. It runs inside a trace
 * section unless the changed bits in p3 let the composer skip.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda
import styles.TextStyles

@Suppress("FunctionName")
internal object EmailCodeLambda8 : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int,
    ) {
        // Mask 17 keeps bits 0 and 4: p3 = 16 can skip on a skipping composer, while p3 = 17 or 0
        // gives 17 or 0 and draws the text.
        if ((p3 and 17) != 16 || !p2.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    344665353,
                    p3,
                    -1,
                    (
                        "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons" +
                            "\$EmailCodeScreenKt.lambda-7.<anonymous> (EmailCodeScreen.kt:254)"
                    ),
                )
            }
            Text(
                text = stringResource(2131886198),
                color = MaterialTheme.colorScheme.onPrimary,
                style = TextStyles.adjust(MaterialTheme.typography.labelLarge),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p2.skipToGroupEnd()
        }
    }
}
