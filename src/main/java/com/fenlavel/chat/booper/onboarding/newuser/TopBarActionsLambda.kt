/*
 * Top bar actions slot with a RowScope receiver. Unless skipped, it places one IconButton with 8dp
 * padding, whose click forwards to the bug report callback and whose content is composableLambda3.
 * The remembered BugReportClickLambda is rebuilt only when submitBugReport changes, so
 * recompositions keep the same onClick instance.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal class TopBarActionsLambda(
    private val submitBugReport: Function0<Unit>,
) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        flags: Int,
    ) {
        // Skips only when the bits under mask 17 equal 16 and the composer is skipping. Flags 16
        // can skip, while flags 17 (low bit set) or 0 always run the body.
        if (flags.and(17) ==
            16 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    984698756,
                    flags,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.CheckRecoveryCodeScreen.<anonymous>.<anonymous> (ManualRecoveryCodeStorageScreen.kt:84)",
                )
            }
            IconButton(
                onClick = remember(submitBugReport) { BugReportClickLambda(submitBugReport) },
                modifier = Modifier.padding(8.dp),
                content = `ComposableSingletons$ManualRecoveryCodeStorageScreenKt`.composableLambda3,
            )
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }
}
