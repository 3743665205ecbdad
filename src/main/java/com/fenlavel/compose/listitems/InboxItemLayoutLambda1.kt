/*
 * Fills a box inside a BoxScope receiver. The modifier is SizeKt.p(..., 8), clipped by
 * ClipHelper.clip to Shapes.itemShape, with BackgroundKt.b given the theme's colorScheme.a. The
 * invoke body builds the box's measure policy and key hash and runs the modifier content. It emits
 * no child content and closes with an explicit run of composer.K and composer.L calls instead of
 * going through ComposeNodeHelper.endNodeGroups.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import composition.CompositeKeyHasher

import layoutkeys.KeyHashUpdater

import modifiers.ClipHelper

import shapes.Shapes

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
internal object InboxItemLayoutLambda1 : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        InboxItemLayout: BoxScope,
        composer: Composer,
        i: Int
    ) {
        // (i and 17) tests bits 0 and 4. For i = 16 or i = 18 the result is 16, so if composer.u()
        // is true only composer.y() runs; for i = 17 the result is 17 and the body runs.
        if ((i and 17) == 16 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-267804061, i, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-1.<anonymous> (InboxItemLayout.kt:169)")
            }
            // The 8 given to SizeKt.p and the shape given to ClipHelper.clip are the only size and
            // shape inputs this box receives.
            val clipped = ClipHelper.clip(SizeKt.p(g.a_2.c, 8), Shapes.itemShape)
            if (h_2.g()) {
                h_2.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            // The colorScheme read has its own h_2.k and h_2.j pair, and each of those calls is
            // guarded separately by h_2.g().
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (h_2.g()) {
                h_2.j()
            }
            val modifier = BackgroundKt.b(clipped, colorScheme.a, f0_2.a)
            composer.g(733328855)
            val measurePolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.C()
            val helper = ComposeUiNode.Companion.b
            val content = LayoutKt.d(modifier)
            // When composer.w() returns null, CompositeKeyHasher.invalidApplier() is called before
            // the node steps.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            if (composer.o()) {
                composer.I(helper)
            } else {
                composer.D()
            }
            S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
            val pair = ComposeUiNode.Companion.i
            // The hash update runs when composer.o() is true or when the stored value differs from
            // compositeKeyHash.
            if (composer.o() || composer.h() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, pair)
            }
            // Here content is invoked directly with 0, and only afterwards does 2058660585 go to
            // composer.g.
            content.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // Nothing is emitted between this call and the closing K, L, K, K sequence, so the box
            // has no children.
            composer.g(2058660585)
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
