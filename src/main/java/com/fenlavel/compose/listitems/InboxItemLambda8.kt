/*
 * Lays out one InboxItem filled with fixed sample data inside a box whose modifier comes from
 * BackgroundKt.b applied to SizeKt.e(..., 1.0f). The invoke body reads the Context, builds the
 * box's measure policy and key hash, and runs the modifier content through
 * ComposeContentHost.invokeContent. It then builds the preview, mode, settings and date and passes
 * them to InboxItem together with a remembered callback and several no-op ones. The composer calls
 * run as one ordered sequence that ends with ComposeNodeHelper.endNodeGroups.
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

import content.ComposeContentHost

import layoutkeys.KeyHashUpdater

import uihelpers.ComposeNodeHelper

import android.content.Context

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxSettings
import com.fenlavel.datetime.ChatDate
import app.inbox.InboxPreview
import com.fenlavel.model.SamplePreviews

internal object InboxItemLambda8 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The short path needs the low two bits of i to equal 2 and composer.u() to return true.
        // For i = 6, 6 and 3 = 2, so only composer.y() runs; for i = 7 the result is 3 and the
        // full body runs.
        if ((i and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                // h_2.k is called only when h_2.g() is true, and its first argument equals the key
                // stored in inboxItemLambda8.
                h_2.k(-849588178, i, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemKt.lambda-8.<anonymous> (InboxItem.kt:592)")
            }
            // localContext is used twice later: as the change key given to composer.m and as the
            // argument to InboxItemLambda8_1_1_1.
            val localContext = composer.z(AndroidCompositionLocals_androidKt.b) as Context
            val modifier = BackgroundKt.b(SizeKt.e(g.a_2.c, 1.0f), H_2.e, f0_2.a)
            composer.g(733328855)
            val measurePolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.C()
            val helper = ComposeUiNode.Companion.b
            val content = LayoutKt.d(modifier)
            // When composer.w() returns null, CompositeKeyHasher.invalidApplier() is called before
            // any of the node steps that follow.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidApplier()
            }
            composer.t()
            // composer.o() chooses between composer.I(helper) and composer.D(); the same check
            // also forces KeyHashUpdater.update further down.
            if (composer.o()) {
                composer.I(helper)
            } else {
                composer.D()
            }
            S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
            val pair = ComposeUiNode.Companion.i
            // The update runs when composer.o() is true or when composer.h() differs from the
            // current hash. For example, a stored 41 against a current 42 triggers it, while equal
            // values skip it.
            if (composer.o() || composer.h() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, pair)
            }
            // 2058660585 is the same number InboxItemLayoutLambda1 and InboxItemLayoutLambda11
            // pass to composer.g after they invoke their content directly.
            ComposeContentHost.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // Every argument to SamplePreviews.inboxPreview is a literal, so this row's inputs are
            // the same on every run.
            val preview = SamplePreviews.inboxPreview("+1 (555) 010 - 4477", 4, false, true, "Your Target order was delivered. Yes, thanks for shopping with us! Reply with the work", 0, 2300)
            val mode = InboxMode.Standard(0)
            val settings = InboxSettings(false)
            val date = ChatDate(1)
            // Remembered callback, recreated whenever the context changes
            composer.g(-299827247)
            val changed = composer.m(localContext)
            var remembered = composer.h()
            // A new InboxItemLambda8_1_1_1 is built and passed to composer.F when composer.m
            // reports a change or composer.h() returns Composer.a_2.a; otherwise the stored value
            // is reused.
            if (changed || remembered == Composer.a_2.a) {
                remembered = InboxItemLambda8_1_1_1(localContext)
                composer.F(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onContextAction = remembered as (InboxPreview) -> Unit
            composer.K()
            // Apart from preview, mode, settings, date and the remembered callback, every argument
            // is an object, a literal or null; the trailing 918749184, 25014 and 2 are passed
            // through unchanged.
            InboxItem(preview, 0.0f, mode, settings, date, null, onContextAction, InboxItemLambda8_1_2, InboxItemLambda8_1_3, InboxItemLambda8_1_4, InboxItemLambda8_1_5, InboxItemLambda8_1_6, null, InboxCategory.Custom(""), true, composer, 918749184, 25014, 2)
            // h_2.j() is called only when ComposeNodeHelper.endNodeGroups returns true.
            if (ComposeNodeHelper.endNodeGroups(composer)) {
                h_2.j()
            }
        }
    }
}
