/*
 * Stores composable lambda singletons in three nested objects named after the Google Messages
 * login, inbox visibility and Signal login screens. Each singleton is a ComposableLambdaImpl
 * created once, when its object initialises, under a fixed integer key. Every body shown here
 * first tests the changed flags, then either calls composer.y() or runs one TextKt.b or IconKt.b
 * call on a string from StringResources.stringResource, bracketed by a guarded h_2.k / h_2.j pair.
 * The Signal entries take their bodies from the SignalLoginUIKtLambda objects. Those objects pass
 * the same keys to h_2.k.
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
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.navigation.NavBackStackEntry
import com.fenlavel.chat.booper.R
import common.StringResources
import inboxicons.InboxIcons

internal object ComposableSingletons {
	/**
	 * Three text lambdas. The first two name their strings through R.string fields and the third
	 * through a raw resource id.
	 */
	internal object GoogleMessagesLoginUIKt {
		/**
		 * Example of the skip test: with changed = 16, 16 and 17 gives 16, so if composer.u() is
		 * also true only composer.y() runs. With changed = 17 the mask gives 17 and the text is
		 * composed.
		 */
		internal var lambda_1: (S_2, Composer, Int) -> Unit =
			ComposableLambdaImpl(
				-481189627,
				{ _: S_2, composer: Composer, changed: Int ->
					if ((changed and 17) == 16 && composer.u()) composer.y()
					else {
						// h_2.k runs only when h_2.g() is true. It receives this lambda's own key,
						// the changed flags, -1 and a label naming the source file and line. The
						// closing h_2.j uses the same guard.
						if (h_2.g()) h_2.k(
							-481189627,
							changed,
							-1,
							"com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$GoogleMessagesLoginUIKt.lambda-1.<anonymous> (GoogleMessagesLoginUI.kt:189)"
						)
						// The S_2 receiver is ignored. Only the resolved string varies, and every
						// other argument is left null, zero or false.
						TextKt.b(
							StringResources.stringResource(R.string.cnd_wizard_google_messages_cnd, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
							0, 0, 131070
						)
						if (h_2.g()) h_2.j()
					}
				},
				false
			)

		internal var lambda_2: (S_2, Composer, Int) -> Unit =
			ComposableLambdaImpl(
				-1024518162,
				{ _: S_2, composer: Composer, changed: Int ->
					if ((changed and 17) == 16 && composer.u()) composer.y()
					else {
						if (h_2.g()) h_2.k(
							-1024518162,
							changed,
							-1,
							"com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$GoogleMessagesLoginUIKt.lambda-2.<anonymous> (GoogleMessagesLoginUI.kt:194)"
						)
						TextKt.b(
							StringResources.stringResource(R.string.disclaimer_google_messages, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
							0, 0, 131070
						)
						if (h_2.g()) h_2.j()
					}
				},
				false
			)

		internal var lambda_3: (S_2, Composer, Int) -> Unit =
			ComposableLambdaImpl(
				-1994408660,
				{ _: S_2, composer: Composer, changed: Int ->
					if ((changed and 17) == 16 && composer.u()) composer.y()
					else {
						if (h_2.g()) h_2.k(
							-1994408660,
							changed,
							-1,
							"com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$GoogleMessagesLoginUIKt.lambda-3.<anonymous> (GoogleMessagesLoginUI.kt:201)"
						)
						TextKt.b(
							StringResources.stringResource(2131886138, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
							0, 0, 131070
						)
						if (h_2.g()) h_2.j()
					}
				},
				false
			)
	}

	internal object InboxVisibilityKt {
		/**
		 * Two-argument variant: the mask is 3 rather than 17. So changed = 2 with composer.u()
		 * true skips, while changed = 3 always composes the icon.
		 */
		internal var lambda_1: (Composer, Int) -> Unit =
			ComposableLambdaImpl(
				394223900,
				{ composer: Composer, changed: Int ->
					if ((changed and 3) == 2 && composer.u()) composer.y()
					else {
						if (h_2.g()) h_2.k(
							394223900,
							changed,
							-1,
							"com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$InboxVisibilityKt.lambda-1.<anonymous> (InboxVisibility.kt:90)"
						)
						// The second argument is the string resolved from resource id 2131886260.
						// The remaining arguments are null or 0L.
						IconKt.b(
							InboxIcons.icon(), StringResources.stringResource(2131886260, composer, 0), null, 0L, composer,
							0, 12
						)
						if (h_2.g()) h_2.j()
					}
				},
				false
			)
	}

	internal object SignalLoginUIKt {
		/**
		 * Bodies live in separate objects. Each key here equals the first argument that object
		 * passes to h_2.k, so keep both in step when editing either.
		 */
		internal var lambda_1: (S_2, Composer, Int) -> Unit =
			ComposableLambdaImpl(-458224192, SignalLoginUIKtLambda1, false)

		internal var lambda_2: (S_2, Composer, Int) -> Unit =
			ComposableLambdaImpl(841383268, SignalLoginUIKtLambda2, false)

		/**
		 * Unlike its siblings, this one receives an AnimatedContentScope and a NavBackStackEntry
		 * and builds the full sheet layout.
		 */
		internal var lambda_3: (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit =
			ComposableLambdaImpl(-887606902, SignalLoginUIKtLambda3, false)

		internal var lambda_4: (Composer, Int) -> Unit =
			ComposableLambdaImpl(-79053451, SignalLoginUIKtLambda4, false)

		internal var lambda_5: (S_2, Composer, Int) -> Unit =
			ComposableLambdaImpl(1729097544, SignalLoginUIKtLambda5, false)

		internal var lambda_6: (S_2, Composer, Int) -> Unit =
			ComposableLambdaImpl(604765443, SignalLoginUIKtLambda6, false)
	}
}
