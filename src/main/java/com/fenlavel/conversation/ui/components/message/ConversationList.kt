/*
 * Holds three composable lambda singletons for a conversation list: one draws a rounded,
 * theme-colored box around a typing indicator, and two show PaginationIndicator as lazy list
 * items. Each lambda first checks its change flags and may skip its body. Otherwise it wraps the
 * body in an optional trace span keyed by the same integer it passes to ComposableLambdaImpl. The
 * typing-indicator lambda builds its box node inline: it opens groups, gets a measure policy and
 * key hash, creates or reuses the node, sets the policy, locals and hash, and then emits content
 * before closing the groups.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.unit.dp
import com.fenlavel.typing.TypingIndicator
import layoututil.ComposeContentHost
import nodeutil.CompositeKeyUpdater
import runtimeutil.CompositeKeyHasher
import androidx.compose.foundation.shape.CircleShape
import uiutil.ComposeNodeHelper

/**
 * Typing indicator: a box using the ColorScheme's h color and CircleShape as background,
 * holding TypingIndicator's dots with 8.0f and 2.0f. The key -172735052 is repeated in the trace start below,
 * so keep both equal.
 */
internal val typingIndicatorLambda: ComposableLambdaImpl = ComposableLambdaImpl(-172735052, { modifier: Modifier, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 0x10 && composer.u()) {
        // When the masked flags equal 0x10 and composer.u() is true, only this call runs and
        // nothing below is emitted.
        composer.y()
    } else {
        if (ComposerKt.g()) ComposerKt.traceEventStart(-172735052, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationListKt.lambda-2.<anonymous> (ConversationList.kt:812)")
        // The size is applied in two steps, first with 58.0f and then with 36.0f, before the
        // background is added.
        val sizedModifier = SizeKt.g(SizeKt.t(Modifier.Companion, 58.0f), 36.0f)
        if (ComposerKt.g()) ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        // The read throws ClassCastException if the local holds anything other than a ColorScheme.
        val colorScheme = composer.z(ColorSchemeKt.a)
        // Under the same ComposerKt.g() guard, this ends the span opened for the colorScheme read.
        if (ComposerKt.g()) ComposerKt.j()
        val backgroundModifier = BackgroundKt.b(sizedModifier, colorScheme.h, CircleShape)
        val alignment = androidx.compose.ui.Alignment.a_2.e
        // Inlined box layout node: measure policy, composition locals and composite key hash
        composer.g(733328855)
        // The measure policy uses the chosen alignment with false, and it is built before the node
        // group opens so it can be set on the node below.
        val measurePolicy = BoxKt.c(alignment, false, composer, 6)
        composer.g(-1323940314)
        val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
        val localMap = composer.C()
        val factory = ComposeUiNode.Companion.b
        val content = LayoutKt.d(backgroundModifier)
        // This check runs before any node is created or updated.
        if (composer.w() == null) {
            CompositeKeyHasher.invalidApplier()
        }
        composer.t()
        // The factory is used only on the composer.o() branch, and the other branch calls
        // composer.D() instead.
        if (composer.o()) {
            composer.I(factory)
        } else {
            composer.D()
        }
        S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
        S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        // The hash is written when composer.o() holds or when the stored value from composer.h()
        // differs from the one computed above.
        if (composer.o() || composer.h() != compositeKeyHash) {
            CompositeKeyUpdater.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeContentHost.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        runComposable(composer, 0) { TypingIndicator(dotSize = 8.dp, dotSpacing = 2.dp) }
        // ComposerKt.j() runs only when endNodeGroups returns true, which ends the trace span
        // opened at the top of the lambda.
        if (ComposeNodeHelper.endNodeGroups(composer)) {
            ComposerKt.j()
        }
    }
}, false)

/**
 * This has the same body as placeholderItemLambda, and only its key and trace label differ, so the
 * key must match its traceEventStart.
 */
internal val loadingItemLambda: ComposableLambdaImpl = ComposableLambdaImpl(603113939, { item: LazyItemScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 0x10 && composer.u()) {
        composer.y()
    } else {
        if (ComposerKt.g()) ComposerKt.traceEventStart(603113939, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationListKt.lambda-3.<anonymous> (ConversationList.kt:885)")
        PaginationIndicator(composer, 0)
        if (ComposerKt.g()) ComposerKt.j()
    }
}, false)

/**
 * Like loadingItemLambda, this renders PaginationIndicator with changed set to 0, and its key
 * 261977564 must stay equal to the one in its trace start.
 */
internal val placeholderItemLambda: ComposableLambdaImpl = ComposableLambdaImpl(261977564, { item: LazyItemScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 0x10 && composer.u()) {
        composer.y()
    } else {
        if (ComposerKt.g()) ComposerKt.traceEventStart(261977564, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationListKt.lambda-1.<anonymous> (ConversationList.kt:439)")
        PaginationIndicator(composer, 0)
        if (ComposerKt.g()) ComposerKt.j()
    }
}, false)
