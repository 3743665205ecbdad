/*
 * Navigation icon slot that, unless skipped, draws an IconButton whose click forwards to the back
 * callback and whose content is the shared composableLambda2. The click wrapper is remembered with
 * the callback as its key, so a new BackClickLambda is built only when a different callback
 * arrives.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Lambda

internal class NavigationIconLambda(
    private val onBackPressed: Function0<Unit>,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Skips when the low two bits equal 2 and the composer reports skipping. Flags 2 can skip,
        // while flags 0 or 3 always run the body.
        if (flags.and(3) ==
            2 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    519754893,
                    flags,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.CheckRecoveryCodeScreen.<anonymous>.<anonymous> (ManualRecoveryCodeStorageScreen.kt:76)",
                )
            }
            IconButton(
                onClick = remember(onBackPressed) { BackClickLambda(onBackPressed) },
                content = `ComposableSingletons$ManualRecoveryCodeStorageScreenKt`.composableLambda2,
            )
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }
}
