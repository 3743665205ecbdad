/*
 * Lays out one line of sample text inside the n_2 receiver. A Q_2.a measure policy is built from
 * androidx.compose.foundation.layout.g.a and Alignment.a_2.j, followed by a single TextKt.b call.
 * The text style comes from typography.h passed through TextStyles.base and then
 * TextStyles.resolve, and the color from colorScheme.q. The body builds the policy and key hash,
 * runs the modifier content, reads typography and colors, emits the text, and ends with
 * ComposeNodeHelper.endNodeGroups.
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

import textstyles.TextStyles

import uihelpers.ComposeNodeHelper

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.lowered.WithAlignmentLineElement
import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.layout.lowered.AlignmentLineKt
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
internal object InboxItemLayoutLambda11 : (n_2, Composer, Int) -> Unit {
    override fun invoke(
        BoxWithConstraints: n_2,
        composer: Composer,
        i: Int
    ) {
        // For i = 16 or 18 the mask gives 16, so composer.u() decides whether the body is skipped;
        // for i = 17 it gives 17 and the body runs.
        if ((i and 17) == 16 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(
                    -1408153698,
                    i,
                    -1,
                    "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-9.<anonymous> (InboxItemLayout.kt:229)"
                )
            }
            composer.g(693286680)
            // The modifier is g.a_2.c alone, the same base the other files start from before
            // adding size or background.
            val modifier = g.a_2.c
            val measurePolicy = Q_2.a(androidx.compose.foundation.layout.g.a, androidx.compose.ui.Alignment.a_2.j, composer, 0)
            composer.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.C()
            val helper = ComposeUiNode.Companion.b
            val content = LayoutKt.d(modifier)
            // When composer.w() returns null, CompositeKeyHasher.invalidApplier() runs before the
            // node steps.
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
            // The update runs when composer.o() is true or when the stored value differs from
            // compositeKeyHash; equal values skip it.
            if (composer.o() || composer.h() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, pair)
            }
            // Content runs first, and 2058660585 goes to composer.g afterwards, the same order
            // used in InboxItemLayoutLambda1.
            content.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.g(2058660585)
            if (h_2.g()) {
                h_2.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            // The typography read has its own h_2.k and h_2.j pair, each call guarded by h_2.g().
            val typography = composer.z(TypographyKt.a)
            if (h_2.g()) {
                h_2.j()
            }
            // TextStyles.base is applied first and TextStyles.resolve is applied to its result, so
            // swapping the two changes what resolve receives.
            val textStyle = TextStyles.resolve(TextStyles.base(typography.h))
            if (h_2.g()) {
                h_2.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme = composer.z(ColorSchemeKt.a)
            if (h_2.g()) {
                h_2.j()
            }
            val color = colorScheme.q
            // AlignmentLineKt.a is wrapped in WithAlignmentLineElement and given to the text as
            // its modifier.
            val alignmentLine = AlignmentLineKt.a
            // Only color, the alignment-line modifier and textStyle are computed in this method;
            // every other argument, including the sample string, is a literal or null.
            TextKt.b("Alex has a really long centered name here to test things", WithAlignmentLineElement(alignmentLine), color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 6, 3120, 55288)
            // h_2.j() is called only when ComposeNodeHelper.endNodeGroups returns true.
            if (ComposeNodeHelper.endNodeGroups(composer)) {
                h_2.j()
            }
        }
    }
}
