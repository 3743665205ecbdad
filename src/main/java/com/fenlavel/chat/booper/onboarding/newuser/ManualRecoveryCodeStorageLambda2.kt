/*
 * Draws the auto-mirrored ArrowBack vector with the form_back string as its description. It
 * returns early when the group can be skipped, so no trace section is opened in that case.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import kotlin.jvm.internal.Lambda
import strings.StringResources

internal object ManualRecoveryCodeStorageLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // An early return replaces the if/else used in the other lambdas; changed = 2 or 6 masks
        // to 2 and can skip here.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1105693072, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-2.<anonymous> (ManualRecoveryCodeStorageScreen.kt:77)")
        }
        // The AutoMirrored variant of ArrowBack is the one that flips in right-to-left layouts;
        // the description is resolved on each run of this path.
        IconKt.b(Icons.AutoMirrored.Filled.ArrowBack, StringResources.stringResource(R.string.form_back, composer, 0), null, 0L, composer, 0, 12)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
