package com.fenlavel.chat.booper.onboarding.subscription.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import contenthost.ComposeContentHost
import keyhash.CompositeKeyHasher
import keyupdate.CompositeKeyUpdater
import kotlinx.coroutines.G_2

// Centered progress indicator with a spacer below it, shown while loading
internal object SubscriptionUiLambda1 : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1603702785, changed, -1, "com.fenlavel.chat.booper.onboarding.subscription.view.ComposableSingletons\$SubscriptionUIKt.lambda-1.<anonymous> (SubscriptionUI.kt:191)")
        }
        val horizontalAlignment = Alignment.Companion.n
        composer.g(-483455358)
        val companion = Modifier.Companion
        // The horizontal alignment chosen above goes into the measure policy together with the
        // fixed Arrangement.c.
        val colMeasurePolicy = m_2.a(Arrangement.c, horizontalAlignment, composer, 48)
        composer.g(-1323940314)
        val cachedPositionIndex = CompositeKeyHasher.currentKeyHash(composer)
        val currentCompositionLocalMap = composer.C()
        val factory = ComposeUiNode.Companion.b
        // The column carries only Modifier.Companion, so unlike the scaffold content it gets no
        // size, background or padding of its own.
        val content = LayoutKt.d(companion)
        if (composer.w() == null) {
            CompositeKeyHasher.invalidApplier()
        }
        composer.t()
        // composer.I receives the factory only when composer.o() is true; otherwise composer.D()
        // is called instead.
        if (composer.o()) {
            composer.I(factory)
        } else {
            composer.D()
        }
        Updater.b(composer, colMeasurePolicy, ComposeUiNode.Companion.g)
        Updater.b(composer, currentCompositionLocalMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        // The key hash is rewritten when composer.o() is true or when composer.h() no longer
        // equals the hash read before the node started.
        if (composer.o() || composer.h() != cachedPositionIndex) {
            CompositeKeyUpdater.update(cachedPositionIndex, composer, cachedPositionIndex, setCompositeKeyHash)
        }
        ComposeContentHost.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // This one value sizes the indicator through SizeKt.p and the spacer through SizeKt.g, so
        // changing it resizes both.
        val size = 24f
        ProgressIndicatorKt.c(0.0f, 0, 6, 30, 0L, 0L, composer, SizeKt.p(companion, size))
        G_2.g(SizeKt.g(companion, size), composer, 6)
        // These calls stand where ComposeNodeHelper.endLayoutNode stands in the scaffold content,
        // after the last child. Their order relative to the children must stay as written.
        composer.K()
        composer.L()
        composer.K()
        composer.K()
        // Tracing ends here on its own check, apart from the closing calls above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
