/*
 * Shows one image inside a BoxScope receiver. It reads the Context from the composer, loads a
 * drawable through DrawableLoader.getDrawable using a literal integer, and wraps the result with
 * DrawablePainterKt.a. ImageKt.a then receives that painter, a null second argument and a
 * SizeKt.p(..., 46) modifier.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import uihelpers.DrawableLoader

import android.content.Context

import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.ui.g
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.google.accompanist.drawablepainter.DrawablePainterKt

internal object InboxItemLayoutLambda10 : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        InboxItemLayout: BoxScope,
        composer: Composer,
        i: Int
    ) {
        // For i = 16 or 18, (i and 17) gives 16, and the body is skipped if composer.u() is true;
        // i = 17 always runs it.
        if ((i and 17) == 16 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(
                    -1500124008,
                    i,
                    -1,
                    "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-8.<anonymous> (InboxItemLayout.kt:221)"
                )
            }
            // The Context is read inline rather than held in a local, the 46 is the only size
            // input, and the trailing 432 and 120 are passed through unchanged.
            ImageKt.a(DrawablePainterKt.a(DrawableLoader.getDrawable(composer.z(AndroidCompositionLocals_androidKt.b) as Context, 2131231269), composer, 0), null, SizeKt.p(g.a_2.c, 46), null, null, 0.0f, null, composer, 432, 120)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
