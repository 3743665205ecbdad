/*
 * Function object over (AnimatedVisibilityScope, Composer, Int) that reads the theme's color
 * scheme from the composer and passes colorScheme.A into DividerKt.b, together with a modifier
 * chain and 0.33f. Control runs straight through: outer trace start, a nested trace around the
 * LocalColorScheme read, the DividerKt.b call, then the outer trace end. invoke has no skip
 * branch, so each call runs the whole body.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.DividerKt
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.theme.AppDimens

internal object ContactRowPreview3 : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress())
            traceEventStart(
                1548357254,
                changed,
                -1,
                "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$ContactRowKt.lambda-3.<anonymous> (ContactRow.kt:317)"
            )
        // traceEventEnd takes no id, so each end closes the latest open section, and this inner
        // pair must close before the outer end further down.
        if (isTraceInProgress())
            traceEventStart(
                -561618718,
                0,
                -1,
                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
            )
        val colorScheme = composer.consume(LocalColorScheme)
        if (isTraceInProgress())
            traceEventEnd()
        // The modifier begins at the Modifier companion, passes through PaddingKt.k with
        // AppDimens.startPadding and three zeros, then through SizeKt.e with 1f.
        DividerKt.b(
            SizeKt.e(
                PaddingKt.k(
                    Modifier,
                    AppDimens.startPadding,
                    0f,
                    0f,
                    0f,
                    14
                ),
                1f
            ),
            0.33f,
            colorScheme.A,
            composer,
            54,
            0
        )
        if (isTraceInProgress())
            traceEventEnd()
    }
}
