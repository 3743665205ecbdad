/*
 * Builds the scaffold body for the subscription UI as a stateless function object. invoke folds
 * the padding argument's state into dirty, then either rebuilds a column holding SubscriptionUI or
 * only calls composer.y(). SubscriptionUI gets a fixed false flag and two empty callbacks, so the
 * padding values are the only input that changes between calls. Every trace start, including the
 * nested one around the colour-scheme read, is paired with an end under its own isTraceInProgress
 * check.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import contenthost.ComposeContentHost
import keyhash.CompositeKeyHasher
import keyupdate.CompositeKeyUpdater
import nodeend.ComposeNodeHelper

// Scaffold content: a full-size column on the theme background holding the subscription UI
internal object SubscriptionUiLambda6 : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // Mask 6 covers the two bits for paddingValues. When both are clear, composer.N supplies 4
        // if it returns true, else 2, and other caller bits are kept.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.N(paddingValues)) 4 else 2
        }
        // The body runs unless dirty and 19 equals 18 and composer.u() is true. Example: dirty 18
        // consults u(), while dirty 20 gives 16 and runs the body directly.
        if ((dirty and 19) != 18 || !composer.u()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(254489468, dirty, -1, "com.fenlavel.chat.booper.onboarding.subscription.view.ComposableSingletons\$SubscriptionUIKt.lambda-6.<anonymous> (SubscriptionUI.kt:325)")
            }
            val fillMaxSize = SizeKt.c
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            // The cast throws ClassCastException if the value found is not a ColorScheme. Only its
            // p colour is used, as the background.
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // The background uses fixed inputs apart from that colour, and paddingValues is added
            // last before the chain reaches LayoutKt.d.
            val paddedModifier = PaddingKt.f(BackgroundKt.b(fillMaxSize, colorScheme.p, f0_2.a), paddingValues)
            composer.g(-483455358)
            val colColumnMeasurePolicy = m_2.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            composer.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.C()
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(paddedModifier)
            // When composer.w() is null, CompositeKeyHasher.invalidApplier() runs before the node
            // is created or reused.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            // The factory is used only on the composer.o() path; otherwise composer.D() is called.
            if (composer.o()) {
                composer.I(factory)
            } else {
                composer.D()
            }
            Updater.b(composer, colColumnMeasurePolicy, ComposeUiNode.Companion.g)
            Updater.b(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // The hash is written when composer.o() is true or composer.h() differs from the one
            // captured earlier; otherwise the update is left out.
            if (composer.o() || composer.h() != compositeKeyHash) {
                CompositeKeyUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeContentHost.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // Both callbacks are empty lambdas and the flag is false, so nothing SubscriptionUI
            // reports here changes any state.
            SubscriptionUI(ColumnScopeInstance, false, {}, {}, composer, 3510)
            // Closes the column's groups and node; the result tells whether tracing is on
            if (ComposeNodeHelper.endLayoutNode(composer)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Taken only when the masked bits equal 18 and composer.u() returns true, so no column
            // or SubscriptionUI call happens on this path.
            composer.y()
        }
    }
}
