/*
 * Holds two reusable composable lambdas for a rating card. cardContent builds a row whose content
 * is, in order, a box holding a 28f icon, a column with a title and a body string, and a 24f
 * trailing icon. Each of the row, box and column nodes runs the same sequence: key hash and
 * locals, an applier check, node creation or reuse, then three setter calls. Both icons are vector
 * images built from path commands on first use and kept in static caches that every later
 * composition reuses. cardPreview renders RateBeeperCard with a null first argument and an empty
 * callback.
 */
package com.fenlavel.ui.rate


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import fenralia.ComposeNodeHelper
import fenralia.StringResources

import layouthost.ComposeContentHost
import layouthost.LayoutGroups

import composition.CompositeKeyHasher

import nodeupdates.KeyHashUpdater

import outlinedicons.ThumbsUpDownIcon

import filledicons.ArrowOutwardIcon

import textstyles.TextStyles

import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.m0_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.j_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import kotlinx.coroutines.G_2

object `ComposableSingletons$RateBeeperCardKt` {
    @JvmField
    val cardContent: ComposableLambdaImpl = ComposableLambdaImpl(684579018, { cardScope: n_2, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            // Reached only when changed masked with 0x11 equals 16 and composer.u() is true. With
            // changed = 0x10 the mask gives 16, so only composer.y() runs and nothing is laid out.
            // With changed = 0x11 it gives 17, and control falls through to the full layout.
            composer.y()
        } else {
            // h_2.k receives the same key, 684579018, that is given to ComposableLambdaImpl, plus
            // a source label. It runs only while h_2.g() is true, and the result of
            // endAndCheckTrace at the end decides whether the matching h_2.j() runs.
            if (h_2.g()) {
                h_2.k(684579018, changed, -1,
                        "com.fenlavel.ui.rate.ComposableSingletons\$RateBeeperCardKt.lambda-1.<anonymous> (RateBeeperCard.kt:43)")
            }
            val modifierCompanion = g.a_2.c
            val fullWidth = SizeKt.e(modifierCompanion, 1.0f)
            // The single value 16f is passed twice to PaddingKt.h and is reused as the box's third
            // padding argument, so changing it moves both the row's padding and the box's padding.
            val padding = 16f
            val rowModifier = PaddingKt.h(fullWidth, padding, padding)
            val centerVertically = Alignment.a_2.k
            composer.g(693286680)
            // rowPolicy is computed before the node exists and is only later handed to S0_2.b
            // together with setMeasurePolicy.
            val rowPolicy = Q_2.a(androidx.compose.foundation.layout.g.a, centerVertically, composer, 48)
            composer.g(-1323940314)
            val rowKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val rowLocals = composer.C()
            val constructor = ComposeUiNode.Companion.b
            val rowContent = LayoutKt.d(rowModifier)
            // If composer.w() is null, CompositeKeyHasher.invalidApplier() is called and a
            // NullPointerException is thrown, so no node work happens without it. The same guard
            // repeats for the box and the column.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            // composer.o() picks the branch. When it is true, a node is made from constructor with
            // composer.I; otherwise composer.D() runs. The setter calls below follow in both
            // cases.
            if (composer.o()) {
                composer.I(constructor)
            } else {
                composer.D()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            // Each S0_2.b pairs a value with one setter from ComposeUiNode.Companion. The three
            // setters are read once here and reused for the box and the column.
            S0_2.b(composer, rowPolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.Companion.f
            S0_2.b(composer, rowLocals, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // The key hash setter runs only when composer.o() is true or composer.h() differs from
            // rowKeyHash. For example, a stored hash of 5 against a current hash of 7 triggers the
            // update, while equal hashes skip it.
            if (composer.o() || composer.h() != rowKeyHash) {
                KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            // rowContent, built from LayoutKt.d(rowModifier), is invoked with a SkippableUpdater
            // over the same composer, but only after the node setup above is complete.
            ComposeContentHost.invokeContent(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
            // rowScope's a method later builds columnModifier, which ties the column's sizing to
            // this row.
            val rowScope = T_2.a
            val boxModifier = PaddingKt.k(modifierCompanion, 0.0f, 0.0f, padding, 0.0f, 11)
            val center = Alignment.a_2.e
            composer.g(733328855)
            val boxPolicy = BoxKt.c(center, false, composer, 6)
            composer.g(-1323940314)
            val boxKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val boxLocals = composer.C()
            val boxContent = LayoutKt.d(boxModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
                composer.I(constructor)
            } else {
                composer.D()
            }
            S0_2.b(composer, boxPolicy, setMeasurePolicy)
            S0_2.b(composer, boxLocals, setCompositionLocals)
            if (composer.o() || composer.h() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            ComposeContentHost.invokeContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
            val thumbsModifier = SizeKt.p(modifierCompanion, 28f)
            // The vector is built once and cached for later compositions
            var thumbsUpDown = ThumbsUpDownIcon.cachedIcon
            // On a null cache, the builder is named "Outlined.ThumbsUpDown" and gets 24.0f for all
            // four size arguments. The path holds four subpaths, each closed by path.a(), and is
            // added with the fill from m0_2(H_2.b). builder.b() then produces the value that is
            // stored in the cache.
            if (thumbsUpDown == null) {
                val builder = c_2.a_2("Outlined.ThumbsUpDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val emptyPathData = j_2.a
                val fill = m0_2(H_2.b)
                val path = androidx.compose.ui.graphics.vector.d_2()
                path.h(12.0f, 6.0f)
                path.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.f(5.82f, 5.0f)
                path.g(0.66f, -3.18f)
                path.g(0.02f, -0.23f)
                path.c(0.0f, -0.31f, -0.13f, -0.59f, -0.33f, -0.8f)
                path.f(5.38f, 0.0f)
                path.f(0.44f, 4.94f)
                path.b(0.17f, 5.21f, 0.0f, 5.59f, 0.0f, 6.0f)
                path.l(6.5f)
                path.c(0.0f, 0.83f, 0.67f, 1.5f, 1.5f, 1.5f)
                path.e(6.75f)
                path.c(0.62f, 0.0f, 1.15f, -0.38f, 1.38f, -0.91f)
                path.g(2.26f, -5.29f)
                path.c(0.07f, -0.17f, 0.11f, -0.36f, 0.11f, -0.55f)
                path.f(12.0f, 6.0f)
                path.a()
                path.h(10.0f, 7.13f)
                path.f(7.92f, 12.0f)
                path.f(2.0f, 12.0f)
                path.f(2.0f, 6.21f)
                path.g(1.93f, -1.93f)
                path.f(3.36f, 7.0f)
                path.f(10.0f, 7.0f)
                path.l(0.13f)
                path.a()
                path.h(22.5f, 10.0f)
                path.e(-6.75f)
                path.c(-0.62f, 0.0f, -1.15f, 0.38f, -1.38f, 0.91f)
                path.g(-2.26f, 5.29f)
                path.c(-0.07f, 0.17f, -0.11f, 0.36f, -0.11f, 0.55f)
                path.f(12.0f, 18.0f)
                path.c(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.e(5.18f)
                path.g(-0.66f, 3.18f)
                path.g(-0.02f, 0.24f)
                path.c(0.0f, 0.31f, 0.13f, 0.59f, 0.33f, 0.8f)
                path.g(0.79f, 0.78f)
                path.g(4.94f, -4.94f)
                path.c(0.27f, -0.27f, 0.44f, -0.65f, 0.44f, -1.06f)
                path.l(-6.5f)
                path.c(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                path.a()
                path.h(22.0f, 17.79f)
                path.g(-1.93f, 1.93f)
                path.g(0.57f, -2.72f)
                path.f(14.0f, 17.0f)
                path.l(-0.13f)
                path.f(16.08f, 12.0f)
                path.f(22.0f, 12.0f)
                path.l(5.79f)
                path.a()
                c_2.a_2.a(builder, path.a, fill)
                thumbsUpDown = builder.b()
                ThumbsUpDownIcon.cachedIcon = thumbsUpDown
            }
            // thumbsUpDown is non-null here on both branches. The icon gets null as its second
            // argument, the 28f modifier, and G_2.p(composer, 0).a.
            IconKt.b(thumbsUpDown, null, thumbsModifier, G_2.p(composer, 0).a, composer, 432, 0)
            // These four calls sit between the box's icon and the column setup, so the column is
            // built after the box and still within the row, whose scope supplies its modifier.
            composer.K()
            composer.L()
            composer.K()
            composer.K()
            val columnModifier = rowScope.a(modifierCompanion, 1.0f, true)
            // The 4f spacing goes to m_2.a with Alignment.a_2.m to produce columnPolicy, which is
            // set on the column node the same way as for the row and box.
            val spacing = androidx.compose.foundation.layout.g.i(4f)
            composer.g(-483455358)
            val columnPolicy = m_2.a(spacing, Alignment.a_2.m, composer, 6)
            composer.g(-1323940314)
            val columnKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val columnLocals = composer.C()
            val columnContent = LayoutKt.d(columnModifier)
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
                composer.I(constructor)
            } else {
                composer.D()
            }
            S0_2.b(composer, columnPolicy, setMeasurePolicy)
            S0_2.b(composer, columnLocals, setCompositionLocals)
            if (composer.o() || composer.h() != columnKeyHash) {
                KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            ComposeContentHost.invokeContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
            // Both texts look up their strings by resource id on every composition. The first is
            // styled with TextStyles.title applied to G_2.s(composer, 0).i; the second uses
            // G_2.s(composer, 0).k unchanged.
            TextKt.b(StringResources.stringResource(2131887079, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyles.title(G_2.s(composer, 0).i), composer, 0, 0, 65534)
            TextKt.b(StringResources.stringResource(2131887078, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, G_2.s(composer, 0).k, composer, 0, 0, 65534)
            // LayoutGroups.end follows the two texts, and the arrow below comes next in the row's
            // content, after the column.
            LayoutGroups.end(composer)
            // Padding of 8f is applied first, and SizeKt.p with 24f wraps the result.
            val arrowModifier = SizeKt.p(PaddingKt.k(modifierCompanion, 0.0f, 0.0f, 8f, 0.0f, 11), 24f)
            var arrowOutward = ArrowOutwardIcon.cachedIcon
            // This is the same lazy build as the thumbs icon: a single subpath of one h and eight
            // g commands, closed by path.a() and stored in ArrowOutwardIcon.cachedIcon.
            if (arrowOutward == null) {
                val builder = c_2.a_2("Filled.ArrowOutward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val emptyPathData = j_2.a
                val fill = m0_2(H_2.b)
                val path = androidx.compose.ui.graphics.vector.d_2()
                path.h(6.0f, 6.0f)
                path.g(0.0f, 2.0f)
                path.g(8.59f, 0.0f)
                path.g(-9.59f, 9.59f)
                path.g(1.41f, 1.41f)
                path.g(9.59f, -9.59f)
                path.g(0.0f, 8.59f)
                path.g(2.0f, 0.0f)
                path.g(0.0f, -12.0f)
                path.a()
                c_2.a_2.a(builder, path.a, fill)
                arrowOutward = builder.b()
                ArrowOutwardIcon.cachedIcon = arrowOutward
            }
            IconKt.b(arrowOutward, null, arrowModifier, G_2.p(composer, 0).q, composer, 432, 0)
            // The boolean from endAndCheckTrace decides whether h_2.j() runs, in place of the
            // plain h_2.g() check used at the start.
            if (ComposeNodeHelper.endAndCheckTrace(composer)) {
                h_2.j()
            }
        }
    }, false)

    @JvmField
    val cardPreview: ComposableLambdaImpl = ComposableLambdaImpl(-186419875, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            // Unlike cardContent's 0x11 test, this lambda takes no scope and tests changed against
            // 3 and 2. With changed = 2, only composer.y() runs; with changed = 3, the card is
            // rendered.
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-186419875, changed, -1,
                        "com.fenlavel.ui.rate.ComposableSingletons\$RateBeeperCardKt.lambda-2.<anonymous> (RateBeeperCard.kt:91)")
            }
            // The first argument is null and the callback does nothing, so interacting with the
            // rendered card triggers no action.
            RateBeeperCard(null, {}, composer, 48, 1)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }, false)
}
