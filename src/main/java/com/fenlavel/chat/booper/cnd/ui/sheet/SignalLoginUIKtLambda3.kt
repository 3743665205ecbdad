/*
 * Builds the Signal sheet screen for a navigation entry. It opens a layout node with a vertical
 * arrangement and a horizontal alignment, composes a header, a warning text styled from a value
 * remembered in the composer, and a button. The button takes
 * ComposableSingletons.SignalLoginUIKt.lambda_2 as its content. Unlike the other bodies, no
 * changed-mask test guards the work, so each invocation composes everything.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.x_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.z_2
import androidx.navigation.NavBackStackEntry
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeaderKt
import common.StringResources
import common.TraceEnd
import composehost.ComposeContentHost
import composehost.TraceStart
import composition.CompositionHelpers
import dimens.Dimens
import kotlin.jvm.internal.Lambda
import layoututil.Strings
import nodes.NodeUpdates

internal object SignalLoginUIKtLambda3 :
	Lambda<Unit>(4),
	(AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		// Only the boolean from TraceStart.checkArgumentsAndIsTracing decides whether h_2.k runs.
		// The matching h_2.j at the end is gated separately by TraceEnd.isTracingAfterEnd.
		if (TraceStart.checkArgumentsAndIsTracing(scope, "\$this\$composable", entry, "it")) h_2.k(
			-887606902,
			changed,
			-1,
			"com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$SignalLoginUIKt.lambda-3.<anonymous> (SignalLoginUI.kt:103)"
		)
		val companion = g.a_2.c
		// The node's modifier comes from the companion modifier through Strings.constrainedWidth,
		// with 400 and 1.0f as its arguments.
		val columnModifier = Strings.constrainedWidth(companion, 400, 0.0f, 2, 1.0f)
		val horizontalAlignment =
			androidx.compose.ui.Alignment.a_2
				.n
		val verticalArrangement = androidx.compose.foundation.layout.g.f
		composer.g(-483455358)
		val measurePolicy =
			m_2
				.a(verticalArrangement, horizontalAlignment, composer, 54)
		composer.g(-1323940314)
		// The key hash and the composer's local map are read before the node exists, so they can
		// be written into it once it is created or reused.
		val keyHash = CompositionHelpers.currentKeyHash(composer)
		val localMap = composer.C()
		val factory = ComposeUiNode.Companion.b
		val content = LayoutKt.d(columnModifier)
		// A null from composer.w() is fatal: invalidApplier is called and a NullPointerException
		// is thrown, so nothing below runs.
		if (composer.w() == null) {
			CompositionHelpers.invalidApplier()
			throw NullPointerException()
		}
		composer.t()
		// When composer.o() is true, a new node is built from ComposeUiNode.Companion.b. Otherwise
		// composer.D() is called.
		if (composer.o()) {
			composer.I(factory)
		} else {
			composer.D()
		}
		S0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
		S0_2.b(composer, localMap, ComposeUiNode.Companion.f)
		val setKeyHash = ComposeUiNode.Companion.i
		// The key hash is written when composer.o() is true or when the slot value from
		// composer.h() differs from it. A recomposition with an unchanged hash skips the write.
		if (composer.o() || composer.h() != keyHash) {
			NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
		}
		// runContent must follow the node setup above, because it receives the content derived
		// from the same columnModifier.
		ComposeContentHost.runContent(0, content, SkippableUpdater(composer), composer, 2058660585)
		// Header with drawable id 2131231167 and false. The trailing 0 and 2 are passed unchanged.
		NetworkLinkSheetHeaderKt.NetworkLinkSheetHeader(2131231167, false, composer, 0, 2)
		composer.g(-1910433339)
		var remembered = composer.h()
		// Composer.a_2.a marks an empty slot. The z_2 value, with 16 and 0.25 passed through
		// Dimens, is built only on the first pass and stored with composer.F. Later passes cast
		// and reuse the stored instance.
		if (remembered === Composer.a_2.a) {
			remembered =
				z_2(
					0L,
					Dimens.fromInt(16),
					null,
					null,
					Dimens.fromDouble(0.25),
					0,
					0L,
					null,
					16777085
				)
			composer.F(remembered)
		}
		val style = remembered as z_2
		composer.K()
		val warning = StringResources.stringResource(2131886331, composer, 0)
		if (h_2.g()) h_2.k(
			-561618718,
			0,
			-1,
			"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
		)
		// The colour scheme is read from the ColorSchemeKt.a local through composer.z. The text
		// colour comes from its q field.
		val colorSchemeLocal = ColorSchemeKt.a
		val colorScheme = composer.z(colorSchemeLocal) as ColorScheme
		if (h_2.g()) h_2.j()
		TextKt.b(
			warning,
			null,
			colorScheme.q,
			0L,
			null,
			null,
			null,
			0L,
			null,
			null,
			0L,
			0,
			false,
			0,
			0,
			null,
			style,
			composer,
			0,
			1572864,
			65530
		)
		val onClick = {}
		// The button's modifier is the companion passed through SizeKt.e with 0.7f.
		val buttonModifier = SizeKt.e(companion, 0.7f)
		val contentPadding = x_2.a
		if (h_2.g()) h_2.k(
			-561618718,
			0,
			-1,
			"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
		)
		val buttonColorScheme = composer.z(colorSchemeLocal) as ColorScheme
		if (h_2.g()) h_2.j()
		// Button colours come from x_2.b with the scheme's a colour and H_2.e.
		ButtonKt.a(
			onClick,
			buttonModifier,
			false,
			null,
			x_2.b(
				buttonColorScheme.a,
				H_2.e,
				composer,
				48,
				12
			),
			null,
			null,
			null,
			null,
			ComposableSingletons.SignalLoginUIKt.lambda_2,
			composer,
			805306422,
			492
		)
		// Closes the h_2.k opened at the top, when TraceEnd.isTracingAfterEnd reports true.
		if (TraceEnd.isTracingAfterEnd(composer)) h_2.j()
	}
}
