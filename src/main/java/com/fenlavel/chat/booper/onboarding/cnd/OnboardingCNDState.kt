/*
 * Possible outcomes of the onboarding bridge check: loading, two automatic-navigation targets, or
 * no usable bridge.
 */
package com.fenlavel.chat.booper.onboarding.cnd

sealed interface OnboardingCNDState {
	data object Loading : OnboardingCNDState

	data object GoToInboxAutomatically : OnboardingCNDState

	data object GoToChatAccountListAutomatically : OnboardingCNDState

	data object NoBridgeConnected : OnboardingCNDState
}
