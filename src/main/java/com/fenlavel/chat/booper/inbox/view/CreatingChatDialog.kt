/*
 * Composes a dialog that takes no inputs of its own by opening a restart group and then either
 * skipping it or passing an empty callback and three shared lambdas from
 * ComposableSingletons$CreatingChatDialogKt to AndroidAlertDialog_androidKt.b. The restart scope
 * registered at the end re-invokes this same function whenever the composer needs it again.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.sentry.config.b_2

fun CreatingChatDialog(composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(158650000)
    // The body is reused only when the caller passed no change bits and the composer is skipping;
    // any nonzero changed value forces the body to run.
    if (changed == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                158650000,
                changed,
                -1,
                "com.fenlavel.chat.booper.inbox.view.CreatingChatDialog (CreatingChatDialog.kt:10)"
            )
        }
        AndroidAlertDialog_androidKt.b(
            { },
            `ComposableSingletons$CreatingChatDialogKt`.lambda1,
            null,
            null,
            null,
            `ComposableSingletons$CreatingChatDialogKt`.lambda2,
            `ComposableSingletons$CreatingChatDialogKt`.lambda3,
            null,
            0L,
            0L,
            0L,
            0L,
            0.0f,
            null,
            restartComposer,
            1769526,
            0,
            16284,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // The lowest bit is set on changed before it goes through b_2.n for the re-invocation.
    restartComposer.endRestartGroup()?.updateScope { scopeComposer, _ ->
        CreatingChatDialog(scopeComposer, b_2.n(changed or 1))
    }
}
