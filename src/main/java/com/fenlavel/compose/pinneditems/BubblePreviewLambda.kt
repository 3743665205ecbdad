/*
 * Supplies a two-argument function object that, given a Composer and an Int, wraps the
 * previewBubbleShapePreview content from ComposableSingletons$PreviewBubbleShapeKt in BooperTheme.
 * Its stored changed value decides whether the themed body is skipped, and the flags argument does
 * not. Each run registers a fresh instance on the scope from impl.Y() for later reinvocation.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2

import com.fenlavel.chat.booper.ui.theme.BooperTheme

import kotlin.jvm.internal.Lambda

internal class BubblePreviewLambda(private val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        val updatedChanged = io.sentry.config.b_2.n(changed or 1)
        val tailHeight = MessageSendStatus2.bubbleTailHeight
        val impl = composer.r(-586846491)
        // The body is skipped only when b_2.n returns 0 and impl.u() is true; any nonzero result
        // renders the theme.
        if (updatedChanged == 0 && impl.u()) {
            impl.y()
        } else {
            if (h_2.g()) {
                h_2.k(-586846491, updatedChanged, -1, "com.fenlavel.compose.pinneditems.BubblePreview (PreviewBubbleShape.kt:113)")
            }
            BooperTheme(`ComposableSingletons$PreviewBubbleShapeKt`.previewBubbleShapePreview, impl, 6)
            if (h_2.g()) {
                h_2.j()
            }
        }
        val scope = impl.Y()
        if (scope != null) {
            scope.d = BubblePreviewLambda(updatedChanged)
        }
    }
}
