package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// The entry lambdas of the two username pickers (NavigationDestinationFactory's kind 1 and
// NavigationRouteBuilder3) and the device verification step (AuthNavigationGraphBuilder), moved
// unchanged out of OnboardingNavigationModule.kt and kept out of the build (excluded.txt): all
// three stand in the build in OnboardingNavigationModuleRegistrars.kt (pickUsernameViaServicesStepLambda,
// pickUsernameViaSdkStepLambda, verifyDeviceStepLambda), which onboardingModule registers.

/**
 * Shares NavigationDestinationFactory with signingInStepLambda and differs only by the constructor
 * argument.
 */
val getStartedStepLambda: ComposableLambda = composableLambdaInstance(
    key = -618023729,
    tracked = false,
    block = NavigationDestinationFactory(1)
)

val pickUsernameStepLambda: ComposableLambda = composableLambdaInstance(
    key = -1918943797,
    tracked = false,
    block = NavigationRouteBuilder3(0)
)

val verifyDeviceStepLambda: ComposableLambda = composableLambdaInstance(
    key = 634948517,
    tracked = false,
    block = AuthNavigationGraphBuilder(0)
)
