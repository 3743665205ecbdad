package com.fenlavel.chat.booper.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A step's hold on the onboarding chrome's back (the chrome [LocalProvidersHolder] gives): the step
 * says when the top bar may offer back, and hands its back presses here.
 */
class OnboardingController(private val chrome: LogoutState) {
    /** A back press from the step: the chrome's back runs only while the step may be left. */
    fun onBackPressed(canGoBack: Boolean) {
        if (canGoBack) chrome.navigateBack()
    }

    /** The top bar offers back only while enabled and the graph gave the step a back action. */
    fun setBackEnabled(enabled: Boolean) {
        val config = chrome.configState.value
        chrome.configState.value = config.copy(showBack = enabled && config.onBack != null)
    }
}

/** The controller over the chrome the onboarding graph provides; where none is provided it fails as that chrome does. */
object LocalOnboardingController {
    val current: OnboardingController
        @Composable
        get() {
            val chrome = LocalProvidersHolder.current
            return remember(chrome) { OnboardingController(chrome) }
        }
}
