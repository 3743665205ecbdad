/*
 * Renders one sample InboxItem inside a single box node. It reads the Context, builds the box's
 * modifier and measure policy, and sets up the node through the composer. It then fills the node
 * with a fixed preview, settings, date and no-op actions. The image loader is the only value kept
 * between passes, and it is rebuilt only when composer.m(context) or the Composer.a_2.a check
 * calls for it.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import composeslots.ComposeSlotHelper

import composenodes.ComposeNodeHelper

import composecontent.ComposeContentHost

import composekeys.CompositeKeyHasher

import android.content.Context

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.B_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxSettings
import com.fenlavel.datetime.ChatDate
import app.inbox.InboxPreview
import com.fenlavel.model.InboxPreviewFactory

// Sample inbox item drawn inside a full-width box with a background.
internal object InboxItemLambda3 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Worked case: changed = 6 gives 6 and 3 = 2, so when composer.u() is also true only
        // composer.y() runs and nothing is built. changed = 7 gives 3, which always takes the full
        // branch.
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-445285489, changed, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemKt.lambda-3.<anonymous> (InboxItem.kt:392)")
            }
            // The Context is read before node setup because the image loader below is built from
            // it; a value that is not a Context fails this cast with ClassCastException.
            val context = composer.z(AndroidCompositionLocals_androidKt.b) as Context
            val modifier: g = BackgroundKt.b(SizeKt.e(g.a_2.c, 1.0f), H_2.e, f0_2.a)
            composer.g(733328855)
            val measurePolicy: B_2 = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer, 0)
            composer.g(-1323940314)
            val compositeKeyHash: Int = CompositeKeyHasher.hash(composer)
            val localMap: androidx.compose.runtime.f0_2 = composer.C()
            val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
            val materialize: ComposableLambdaImpl = LayoutKt.d(modifier)
            // When composer.w() is null, CompositeKeyHasher.invalidate() runs and a
            // NullPointerException ends the call, so no node or item is produced.
            if (composer.w() == null) {
                CompositeKeyHasher.invalidate()
                throw NullPointerException()
            } else {
                composer.t()
                // composer.o() decides between handing factory to composer.I and calling
                // composer.D(); the same test also forces the key update below.
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.g
                // The measure policy, the local map and the key hash are passed in that order,
                // each with its ComposeUiNode.Companion setter.
                S0_2.b(composer, measurePolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.Companion.f
                S0_2.b(composer, localMap, setLocalMap)
                val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.i
                // The key update is skipped only when composer.o() is false and composer.h()
                // already equals compositeKeyHash.
                if (composer.o() || composer.h() != compositeKeyHash) {
                    ComposeSlotHelper.updateCompositeKey(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                ComposeContentHost.materializeContent(0, materialize, SkippableUpdater(composer), composer, 2058660585)
                // The second argument, 12, is the only one that differs from the preview in
                // InboxItemLambda4.
                val inboxPreview: InboxPreview = InboxPreviewFactory.create("+1 (555) 010 - 0199", 12, true, true, "Your Target order was delivered. Yes, thanks for shopping with us! Reply with the work", 0, 2292)
                val mode: InboxMode.Modes = InboxMode.Modes.DEFAULT
                val settings = InboxSettings(true)
                val timestamp = ChatDate(1)
                composer.g(-813149812)
                val contextChanged = composer.m(context)
                var rememberedLoader = composer.h()
                // A new loader is made only when composer.m(context) is true or composer.h()
                // returns the Composer.a_2.a object. Otherwise the earlier instance is reused, so
                // the function keeps the same identity across passes.
                if (contextChanged || rememberedLoader === Composer.a_2.a) {
                    rememberedLoader = InboxItemLambda3ImageLoader(context)
                    composer.F(rememberedLoader)
                }
                // rememberedLoader has composer.h()'s declared type, so it is cast back to the
                // function type that InboxItem takes.
                val imageLoader = rememberedLoader as (String) -> InboxImageStateHolder
                composer.K()
                val isPinned = false
                // The four Action objects have empty bodies, so the sample item's callbacks do
                // nothing.
                InboxItem(inboxPreview, 0.0f, mode, settings, timestamp, null, imageLoader, InboxItemLambda3Timestamp, InboxItemLambda3Action3, InboxItemLambda3Action4, InboxItemLambda3Action5, InboxItemLambda3Action6, null, ListItemStyles.Style.DEFAULT, isPinned, composer, 918749568, 28086, 2)
                // h_2.j() runs only when ComposeNodeHelper.endNodeGroups returns true; this pairs
                // with the h_2.g()-guarded h_2.k call at the start.
                if (ComposeNodeHelper.endNodeGroups(composer)) {
                    h_2.j()
                }
            }
        }
    }
}
