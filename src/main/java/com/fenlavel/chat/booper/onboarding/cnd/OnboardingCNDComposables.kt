/*
 * Supplies the RowScope content lambda that OnboardingCNDScreen passes to its bug-report
 * TextButton.
 */
package com.fenlavel.chat.booper.onboarding.cnd

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object OnboardingCNDComposables {
	val screenContent: @Composable RowScope.() -> Unit = {}
}
