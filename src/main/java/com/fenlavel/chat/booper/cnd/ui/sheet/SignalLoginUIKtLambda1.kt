/*
 * Supplies the body of ComposableSingletons.SignalLoginUIKt.lambda_1. It composes one line of text
 * from string resource 2131886127 unless the changed mask and composer.u() send it to composer.y()
 * instead.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import common.StringResources
import kotlin.jvm.internal.Lambda

/**
 * A stateless singleton. Lambda<Unit>(3) declares arity 3, matching the (S_2, Composer, Int)
 * signature.
 */
internal object SignalLoginUIKtLambda1 :
	Lambda<Unit>(3),
	(S_2, Composer, Int) -> Unit {
	override fun invoke(
		scope: S_2,
		composer: Composer,
		changed: Int
	) {
		// changed and 17 keeps two flag bits. Only the result 16, together with composer.u()
		// returning true, diverts to composer.y(); 0, 1 or 17 compose the text.
		if ((changed and 17) == 16 && composer.u()) composer.y()
		else {
			if (h_2.g()) h_2.k(
				-458224192,
				changed,
				-1,
				"com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$SignalLoginUIKt.lambda-1.<anonymous> (SignalLoginUI.kt:97)"
			)
			TextKt.b(
				StringResources.stringResource(2131886127, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
				131070
			)
			if (h_2.g()) h_2.j()
		}
	}
}
