package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// The onboarding steps' entry lambdas other than the launch and logging-out steps, moved unchanged
// out of OnboardingNavigationModule.kt and kept out of the build (excluded.txt): their lowered
// step contents (RouteNavGraphBuilder, NavigationDestinationFactory, NavigationRouteBuilder3,
// NavigationGraphBuilder, AuthNavigationGraphBuilder, NavigationGraphBuilder2) don't compile yet
// and NavigationDestinationLambda and NavigationDestinationBuilder are in no file; no registered
// navigation entry shows them yet.

/**
 * Shares RouteNavGraphBuilder with enterRecoveryCodeStepLambda. Only the constructor argument
 * differs: 1 here, 0 there.
 */
val syncingStepLambda: ComposableLambda = composableLambdaInstance(
    key = -2039435277,
    tracked = false,
    block = RouteNavGraphBuilder(1)
)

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

val recoveryCodeStepLambda: ComposableLambda = composableLambdaInstance(
    key = 1616651781,
    tracked = false,
    block = NavigationGraphBuilder(0)
)

val verifyDeviceStepLambda: ComposableLambda = composableLambdaInstance(
    key = 634948517,
    tracked = false,
    block = AuthNavigationGraphBuilder(0)
)

val syncingStatusLambda: ComposableLambda = composableLambdaInstance(
    key = -1210327862,
    tracked = false,
    block = NavigationGraphBuilder2(0)
)

val enterRecoveryCodeStepLambda: ComposableLambda = composableLambdaInstance(
    key = 1093584062,
    tracked = false,
    block = RouteNavGraphBuilder(0)
)

val signingInStepLambda: ComposableLambda = composableLambdaInstance(
    key = 926119983,
    tracked = false,
    block = NavigationDestinationFactory(0)
)

val destinationStepLambda: ComposableLambda = composableLambdaInstance(
    key = -1776598188,
    tracked = false,
    block = NavigationDestinationLambda(0)
)

val notificationPermissionStepLambda: ComposableLambda = composableLambdaInstance(
    key = 577345322,
    tracked = false,
    block = NavigationDestinationBuilder(0)
)
