/*
 * Composes one fixed InboxItem sample inside a Box, in InboxMode.Filter with grid layout off and
 * plainMode set to true. The body reads a Context through composer.z, builds a modifier from
 * SizeKt and BackgroundKt, and sets up the Box node. It then creates a constant item, mode,
 * settings and date. An InboxImageLoader bound to that Context is stored in the composer and
 * passed to InboxItem together with TimeLabel and empty callbacks. Every input is a literal, so
 * each run shows the same content.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import collectionutil.CollectionFactory

import contentutil.ComposeContentHost

import grouputil.ComposeNodeHelper

import keyutil.CompositeKeyHasher

import nodeutil.KeyHashUpdater

import android.content.Context

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxSettings
import com.fenlavel.datetime.ChatDate
import com.fenlavel.model.InboxPreviewFactory

internal object InboxItemLambda5 : (Composer, Int) -> Unit {
	override operator fun invoke(composer: Composer, changed: Int) {
		// The body is bypassed only when the low two bits of changed equal 2 and composer.u()
		// returns true. For example, changed = 6 gives 6 and 3 = 2, so u() decides; changed = 0 or
		// 1 always runs the body.
		if ((changed and 3) != 2 || !composer.u()) {
			if (h_2.g()) {
				h_2.k(
					1334530629,
					changed,
					-1,
					"com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemKt.lambda-5.<anonymous> (InboxItem.kt:470)",
				)
			}
			val context = composer.z(AndroidCompositionLocals_androidKt.b) as Context
			val modifier = BackgroundKt.b(SizeKt.e(g.a_2.c, 1.0f), H_2.e, f0_2.a)
			// Box layout: create or reuse the node, then apply its measure policy, locals and key hash.
			composer.g(733328855)
			val measurePolicy = BoxKt.c(Alignment.a_2.a, false, composer, 0)
			composer.g(-1323940314)
			val compositeKeyHash = CompositeKeyHasher.currentHash(composer)
			val localMap = composer.C()
			val nodeFactory = ComposeUiNode.Companion.b
			val modifierContent = LayoutKt.d(modifier)
			// A null result from composer.w() ends the call here:
			// CompositeKeyHasher.invalidApplier() runs first and the NullPointerException follows,
			// so no node is created or reused.
			if (composer.w() == null) {
				CompositeKeyHasher.invalidApplier()
				throw NullPointerException()
			}
			composer.t()
			if (composer.o()) {
				composer.I(nodeFactory)
			} else {
				composer.D()
			}
			S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
			S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
			val setCompositeKeyHash = ComposeUiNode.Companion.i
			// The key hash is written when composer.o() is true or when composer.h() differs from
			// the hash computed above, so a later run with an unchanged hash skips KeyHashUpdater.
			if (composer.o() || composer.h() != compositeKeyHash) {
				KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
			}
			ComposeContentHost.invokeContent(0, modifierContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
			val item = InboxPreviewFactory.create(
				"+1 (555) 010 - 0199",
				4,
				false,
				true,
				"Your Target order was delivered. Yes, thanks for shopping with us! Reply with the work",
				0,
				2300,
			)
			val mode = InboxMode.Filter(CollectionFactory.of(-884676786), false)
			val settings = InboxSettings(
				gridLayout = false,
			)
			val chatDate = ChatDate(dayOfYear = 1)
			// Remembered image loader, recreated when the context changes.
			composer.g(1110168782)
			// A new InboxImageLoader is built only if composer.m(context) returns true or
			// composer.h() returns the Composer.a_2.a marker; otherwise the stored loader is
			// reused and keeps handing the same Context to InboxPreviewFactory.
			val contextChanged = composer.m(context)
			var imageLoader = composer.h()
			if (contextChanged || imageLoader === Composer.a_2.a) {
				imageLoader = InboxImageLoader(context)
				composer.F(imageLoader)
			}
			val imageStateHolder = imageLoader as (String) -> InboxImageStateHolder
			composer.K()
			// Here plainMode is true and onDragStateChanged is ListItemStyles.Default.b. Clock and
			// modifier are null, the four callbacks do nothing, and TimeLabel gives one fixed
			// string for any time.
			InboxItem(
				item = item,
				translationX = 0f,
				mode = mode,
				settings = settings,
				chatDate = chatDate,
				clock = null,
				imageStateHolder = imageStateHolder,
				timeLabel = TimeLabel,
				onItemClick = {},
				onItemLongClick = {},
				onItemSwipe = {},
				onItemDismiss = {},
				modifier = null,
				onDragStateChanged = ListItemStyles.Default.b,
				plainMode = true,
				composer = composer,
				changed = 918749184,
				changed1 = 28086,
				changed2 = 2,
			)
			if (ComposeNodeHelper.endNodeGroups(composer)) {
				h_2.j()
			}
		} else {
			// Reached only when the skip test above holds, so no node, item or loader is touched
			// on this pass.
			composer.y()
		}
	}
}
