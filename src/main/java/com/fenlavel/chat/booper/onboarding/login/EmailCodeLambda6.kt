/*
 * Another empty slot body: when it runs it records at most a start and end trace event, and when
 * it can skip it passes over its group.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

@Suppress("FunctionName")
internal object EmailCodeLambda6 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // With p2 = 2 and a skipping composer control goes to skipToGroupEnd; with p2 = 3 the
        // trace pair is emitted.
        if ((p2 and 3) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    76489174,
                    p2,
                    -1,
                    (
                        "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons" +
                            "\$EmailCodeScreenKt.lambda-5.<anonymous> (EmailCodeScreen.kt:119)"
                    ),
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
