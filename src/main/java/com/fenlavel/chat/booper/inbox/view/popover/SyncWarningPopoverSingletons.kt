/*
 * Defines two ComposableLambda values for the sync warning popover. `lambda-1` builds a Box layout
 * node step by step: it opens groups on the composer, either creates a node from a factory or
 * reuses one, and writes the measure policy, the local map and the composite key hash into it. It
 * then animates a float from 0f to 360f and draws a vector icon whose modifier reads that float.
 * The icon vector is built only while SyncIconCache.sync is null and is stored there, so later
 * runs reuse it. `lambda-2` calls SyncWarningPopover with a fixed progress message.
 */
package com.fenlavel.chat.booper.inbox.view.popover


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.I_2
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.m0_2
import androidx.compose.ui.graphics.vector.j_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import fenralia.ComposeNodeHelper
import iconutil.SyncIconCache
import layoututil.ComposeContentHost
import modifierutil.ModifierClip
import nodeutil.CompositeKeyHashUpdater
import runtimeutil.CompositeKeyHasher
import shapeutil.Shapes

/** Singleton holder for the composable lambdas of the sync warning popover. */
object SyncWarningPopoverSingletons {
    val `lambda-1`: ComposableLambda = composableLambdaInstance(-633663379, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.u()) {
            if (h_2.g()) {
                h_2.k(-633663379, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$SyncWarningPopoverKt.lambda-1.<anonymous> (SyncWarningPopover.kt:30)")
            }
            val modifierCompanion = g.a_2.c
            // The chain is built from the inside out. PaddingKt.k wraps modifierCompanion with 14f
            // in its third float slot, ModifierClip.clip wraps that with Shapes.circle, and
            // SizeKt.p wraps the result with 48f. Modifier order affects layout and clipping, so
            // keep this nesting.
            val modifier = SizeKt.p(ModifierClip.clip(PaddingKt.k(modifierCompanion, 0.0f, 0.0f, 14f, 0.0f, 11), Shapes.circle), 48f)
            val alignment = Alignment.a_2.e
            // Box layout node holding the rotating icon
            composer.g(733328855)
            // The measure policy is derived from the alignment chosen above and is written into
            // the node further down.
            val measurePolicy = BoxKt.c(alignment, false, composer, 6)
            composer.g(-1323940314)
            // The hash is computed before the node step so it can be compared with composer.h()
            // when deciding whether to write it.
            val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
            val localMap = composer.C()
            val nodeFactory = ComposeUiNode.Companion.b
            val materialized = LayoutKt.d(modifier)
            // If composer.w() returns null, CompositeKeyHasher.invalidApplier() is called before
            // any node is touched.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            // composer.o() picks between composer.I(nodeFactory) and composer.D(). The S0_2.b
            // writes that follow run in both cases.
            if (composer.o()) {
                composer.I(nodeFactory)
            } else {
                composer.D()
            }
            S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
            val compositeKeySetter = ComposeUiNode.Companion.i
            // The hash is written when composer.o() is true or when composer.h() differs from the
            // computed value. A reused node whose stored hash already equals compositeKeyHash
            // skips the update.
            if (composer.o() || composer.h() != compositeKeyHash) {
                CompositeKeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, compositeKeySetter)
            }
            // The materialized modifier and a SkippableUpdater over the composer are handed on
            // here, together with the key 2058660585 for the group that is started.
            ComposeContentHost.invokeContentAndStartGroup(0, materialized, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The animated value spans 0f to 360f under the label "rotation". The icon below reads
            // it through rotation.g.value on each run.
            val rotation = I_2.a(
                I_2.c(6, 0, composer, "rotation"),
                0.0f,
                360.0f,
                androidx.compose.animation.core.g.a(androidx.compose.animation.core.g.d(1200, 0, null, 6), null, 0L, 6),
                "",
                composer,
                29112,
                0,
            )
            // Builds the Filled.Sync icon once and caches it
            var syncIcon = SyncIconCache.sync
            // This check is only null until the first run completes this block. After
            // SyncIconCache.sync is assigned, every later run skips the builder code.
            if (syncIcon == null) {
                val builder = androidx.compose.ui.graphics.vector.c_2.a_2("Filled.Sync", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val emptyPath = j_2.a
                val fill = m0_2(H_2.b)
                val path = androidx.compose.ui.graphics.vector.d_2()
                // Each call below adds to the outline in sequence, so reordering or dropping a
                // call changes the resulting shape.
                path.h(12.0f, 4.0f)
                path.f(12.0f, 1.0f)
                path.f(8.0f, 5.0f)
                path.g(4.0f, 4.0f)
                path.f(12.0f, 6.0f)
                path.c(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                path.c(0.0f, 1.01f, -0.25f, 1.97f, -0.7f, 2.8f)
                path.g(1.46f, 1.46f)
                path.b(19.54f, 15.03f, 20.0f, 13.57f, 20.0f, 12.0f)
                path.c(0.0f, -4.42f, -3.58f, -8.0f, -8.0f, -8.0f)
                path.a()
                path.h(12.0f, 18.0f)
                path.c(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                path.c(0.0f, -1.01f, 0.25f, -1.97f, 0.7f, -2.8f)
                path.f(5.24f, 7.74f)
                path.b(4.46f, 8.97f, 4.0f, 10.43f, 4.0f, 12.0f)
                path.c(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                path.l(3.0f)
                path.g(4.0f, -4.0f)
                path.g(-4.0f, -4.0f)
                path.l(3.0f)
                path.a()
                // The path data and the fill are added to the builder here, before builder.b()
                // produces the value that is cached.
                androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, path.a, fill)
                syncIcon = builder.b()
                // Storing the result makes the null check above false on every later run, so path
                // edits only take effect when the cache starts out null.
                SyncIconCache.sync = syncIcon
            }
            // The icon modifier starts from the plain modifierCompanion, not the Box modifier. It
            // takes the current animated value converted with Number.toFloat(), and the cast
            // throws if rotation.g.value is not a Number.
            IconKt.b(
                syncIcon,
                null,
                androidx.compose.foundation.text2.input.internal.t_2.o(modifierCompanion, (rotation.g.value as Number).toFloat()),
                0L,
                composer,
                48,
                8,
            )
            // The helper's boolean result decides whether h_2.j() is called, matching the h_2.k
            // call at the top of this body.
            if (ComposeNodeHelper.endBoxAndIsTraceInProgress(composer)) {
                h_2.j()
            }
        } else {
            composer.y()
        }
    })

    val `lambda-2`: ComposableLambda = composableLambdaInstance(-972057740, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.u()) {
            if (h_2.g()) {
                h_2.k(-972057740, changed, -1, "com.fenlavel.chat.booper.inbox.view.popover.ComposableSingletons\$SyncWarningPopoverKt.lambda-2.<anonymous> (SyncWarningPopover.kt:63)")
            }
            // The message is a fixed literal passed with the fixed value 6, so this lambda reads
            // no outside state.
            SyncWarningPopover("Catching up! Syncing 41 of 5039 messages...", composer, 6)
            if (h_2.g()) {
                h_2.j()
            }
        } else {
            composer.y()
        }
    })
}
