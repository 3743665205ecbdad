/*
 * Supplies the body of ComposableSingletons.SignalLoginUIKt.lambda_4. It composes an icon from
 * SignalIcons.icon(), with a string from resource 2131886128 as the second argument, unless the
 * skip test diverts to composer.y().
 */
package com.fenlavel.chat.booper.cnd.ui.sheet


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import common.StringResources
import kotlin.jvm.internal.Lambda
import signalicons.SignalIcons

internal object SignalLoginUIKtLambda4 :
	Lambda<Unit>(2),
	(Composer, Int) -> Unit {
	override fun invoke(
		composer: Composer,
		changed: Int
	) {
		// Two-argument form masks with 3. For example, changed = 2 with composer.u() true skips,
		// while changed = 3 gives 3 and composes the icon.
		if ((changed and 3) == 2 && composer.u()) composer.y()
		else {
			if (h_2.g()) h_2.k(
				-79053451,
				changed,
				-1,
				"com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$SignalLoginUIKt.lambda-4.<anonymous> (SignalLoginUI.kt:162)"
			)
			// The last arguments, null and 0L, leave the icon's remaining parameters at what
			// IconKt.b does with them.
			IconKt.b(
				SignalIcons.icon(), StringResources.stringResource(2131886128, composer, 0), null, 0L, composer,
				0, 12
			)
			if (h_2.g()) h_2.j()
		}
	}
}
