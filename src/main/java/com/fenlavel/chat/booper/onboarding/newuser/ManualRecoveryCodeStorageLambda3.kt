/*
 * Draws the ic_recovery_code drawable with manual_recoverycode_storage_title as its description
 * and the theme's primary color. It loads the painter and string through the composer, then reads
 * ColorScheme from LocalColorScheme inside a trace pair labelled after MaterialTheme.colorScheme.
 * Finally it passes all three to IconKt.a. The skip check returns before any of this, so a skipped
 * group loads no resources and opens no trace.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import com.fenlavel.chat.booper.R
import kotlin.jvm.internal.Lambda
import painters.PainterResources
import strings.StringResources

internal object ManualRecoveryCodeStorageLambda3 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // changed = 2 while skipping ends here; changed = 0, 1 or 3 falls through and draws.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1797033441, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-3.<anonymous> (ManualRecoveryCodeStorageScreen.kt:86)")
        }
        // Painter and text are both resolved before the color lookup, so the nested colorScheme
        // trace pair opens and closes entirely after them.
        val painter: Painter = PainterResources.painterResource(R.drawable.ic_recovery_code, composer, 0)
        val text = StringResources.stringResource(R.string.manual_recoverycode_storage_title, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        // consume reads the ColorScheme provided higher in the tree, so whichever theme encloses
        // this lambda decides the primary color passed below.
        val colorScheme: ColorScheme = composer.consume(LocalColorScheme)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // colorScheme.primary is the only color argument; null and the trailing 0 and 4 are passed
        // unchanged.
        IconKt.a(painter, text, null, colorScheme.primary, composer, 0, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
