/*
 * Serializable, stateless navigation route that declares no members of its own.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object OnboardingBaseDestination: NavigationRoute
