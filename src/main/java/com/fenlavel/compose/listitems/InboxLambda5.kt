/*
 * Draws a single image from a drawable inside a BoxScope slot, skipping when $changed masks to
 * 0x10 and the composer is skipping. The drawable is loaded through the current Context and
 * wrapped in a remembered painter before Image draws it.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.google.accompanist.drawablepainter.rememberDrawablePainter

import support.Drawables

internal object InboxLambda5 :
    (BoxScope, Composer, Int) -> Unit {
    public override operator fun invoke(`$this$InboxItemLayout`: BoxScope, composer: Composer, `$changed`: Int) {
        if ((`$changed` and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
            traceEventStart(-54186975, `$changed`, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-3.<anonymous> (InboxItemLayout.kt:162)")
            }
            // The Context comes from LocalContext, read during composition.
            // rememberDrawablePainter keeps one painter for the same drawable across
            // recompositions.
            val painter = rememberDrawablePainter(
                Drawables.getDrawable(composer.consume(LocalContext) as Context, 2131231269),
                composer,
                0
            )
            val end = SizeKt.p(Modifier, 46.0f)
            // A null content description makes the image decorative, so accessibility services do
            // not announce it.
            Image(painter, null, end, null, null, 0.0f, null, composer, 432, 120)
            if (isTraceInProgress()) {
            traceEventEnd()
            }
        } else {
            // With unchanged inputs, the previously drawn image is kept.
            composer.skipToGroupEnd()
        }
    }
}
