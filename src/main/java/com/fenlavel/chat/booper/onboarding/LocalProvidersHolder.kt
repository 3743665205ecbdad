package com.fenlavel.chat.booper.onboarding

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The onboarding chrome (top bar config and logout dialog flag) that the onboarding graph provides
 * to its steps. The local is static, so providing a new value recomposes the whole provided
 * subtree; reading it where nothing provides it fails.
 */
val LocalProvidersHolder = staticCompositionLocalOf<LogoutState> {
    throw IllegalStateException("LocalOnboardingChrome not provided")
}
