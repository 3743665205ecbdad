/*
 * Holds three composable lambda singletons, two of which nest into a subscription screen that
 * needs no outside input. subscriptionScaffold passes subscriptionScreenContent to ScaffoldKt.b.
 * That content builds a column, padded by the scaffold's values, whose only child is
 * SubscriptionUI with a false flag and empty callbacks. subscriptionPlanSelector stands apart: it
 * keeps one MutableState, seeded with OnboardingState.LifetimeAccessState, and hands it to
 * SubscriptionScreen with no-op handlers. Each lambda pairs every trace start with an end under
 * the same isTraceInProgress check.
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
import androidx.compose.material3.lowered.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.R0
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.onboarding.subscription.viewmodel.BleeperPlan
import contenthost.ComposeContentHost
import keyhash.CompositeKeyHasher
import keyupdate.CompositeKeyUpdater
import nodeend.ComposeNodeHelper
import com.fenlavel.chat.booper.onboarding.subscription.state.OnboardingState

object `ComposableSingletons$SubscriptionScreenKt` {
    // Scaffold content: a full-size column on the theme background holding the subscription UI
    @JvmField
    val subscriptionScreenContent = ComposableLambdaImpl(973218756, { paddingValues: PaddingValues, composer: Composer, changed: Int ->
        var dirty = changed
        // Bits 1 and 2 of dirty (mask 6) carry the state of paddingValues. Only when both are
        // clear does composer.N decide that state, adding 4 when N returns true and 2 otherwise.
        // Bits the caller already set are kept as they are.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.N(paddingValues)) 4 else 2
        }
        // Mask 19 keeps bits 0, 1 and 4, and the body runs unless they read exactly 18 and
        // composer.u() is true. Example: changed 16 with N false gives dirty 18, so u() is
        // consulted. With N true, dirty is 20, 20 and 19 is 16, and the body runs without calling
        // u().
        if ((dirty and 19) != 18 || !composer.u()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(973218756, dirty, -1, "com.fenlavel.chat.booper.onboarding.subscription.view.ComposableSingletons\$SubscriptionScreenKt.lambda-1.<anonymous> (SubscriptionScreen.kt:66)")
            }
            val fillMaxSize = SizeKt.c
            // This nested start and the end just below must stay paired around the colour-scheme
            // read, inside the outer trace started above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            // The cast throws ClassCastException if the looked-up value is not a ColorScheme. Its
            // p entry becomes the background colour in the modifier below.
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // paddingValues is the only per-call input to this modifier chain, and the chain
            // reaches the column through LayoutKt.d.
            val paddedModifier = PaddingKt.f(BackgroundKt.b(fillMaxSize, colorScheme.p, f0_2.a), paddingValues)
            composer.g(-483455358)
            val colColumnMeasurePolicy = m_2.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            composer.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.C()
            val factory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(paddedModifier)
            // CompositeKeyHasher.invalidApplier() is called when composer.w() is null, before any
            // node work starts.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            // The factory goes to composer.I only when composer.o() is true; otherwise
            // composer.D() runs and the factory is not used.
            if (composer.o()) {
                composer.I(factory)
            } else {
                composer.D()
            }
            Updater.b(composer, colColumnMeasurePolicy, ComposeUiNode.Companion.g)
            Updater.b(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // The hash captured before the node was started is written again when composer.o() is
            // true or composer.h() differs from it. With o() false and an equal h(), no update
            // call is made.
            if (composer.o() || composer.h() != compositeKeyHash) {
                CompositeKeyUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeContentHost.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The flag is always false and both callbacks are empty lambdas, so events
            // SubscriptionUI raises here have no effect.
            SubscriptionUI(ColumnScopeInstance, false, {}, {}, composer, 3510)
            // Closes the column's groups and node; the result tells whether tracing is on
            if (ComposeNodeHelper.endLayoutNode(composer)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Reached only when dirty masked by 19 equals 18 and composer.u() is true; none of the
            // column, trace or SubscriptionUI code runs then.
            composer.y()
        }
    }, false)

    @JvmField
    val subscriptionScaffold = ComposableLambdaImpl(-202484491, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-202484491, changed, -1, "com.fenlavel.chat.booper.onboarding.subscription.view.ComposableSingletons\$SubscriptionScreenKt.lambda-2.<anonymous> (SubscriptionScreen.kt:63)")
            }
            // The content slot receives subscriptionScreenContent, read from this object when the
            // lambda runs. The remaining slots get null, 0 or 0L.
            ScaffoldKt.b(SizeKt.c, null, null, null, null, 0, 0L, 0L, null, subscriptionScreenContent, composer, 805306374, 510)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)

    @JvmField
    val subscriptionPlanSelector = ComposableLambdaImpl(-1142199909, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1142199909, changed, -1, "com.fenlavel.chat.booper.onboarding.subscription.view.ComposableSingletons\$SubscriptionScreenKt.lambda-3.<anonymous> (SubscriptionScreen.kt:82)")
            }
            composer.g(1722027068)
            // Remembered product state, created once with the initial lifetime access state
            var rememberedProduct = composer.h()
            // The identity check against Composer.Companion.a picks the path. When composer.h()
            // returns any other object, that object is reused and J0_2.f is not called.
            if (rememberedProduct === Composer.Companion.a) {
                rememberedProduct = J0_2.f(OnboardingState.LifetimeAccessState, R0.a)
                composer.F(rememberedProduct)
            }
            // The cast throws ClassCastException if the stored object is not a MutableState.
            val productDelegate = rememberedProduct as MutableState
            composer.K()
            // All four callbacks are no-ops, and the plan handler ignores its BleeperPlan, so
            // nothing in this lambda writes to productDelegate.
            SubscriptionScreen(productDelegate, {}, {}, { _: BleeperPlan -> }, {}, composer, 28086)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }, false)
}
