package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.reflect.KClass
import org.koin.core.scope.Scope
import p7.a
import p7.h_2

/**
 * The entry installer of an onboarding step that has no registrar of its own in the tree (the
 * syncing, recovery code entry and chat network steps draw syncingStatusLambda,
 * enterRecoveryCodeStepLambda and destinationStepLambda): like the other steps' registrars, it adds
 * the destination's entry, keyed by the route's string form, whose content hands the Koin scope and
 * the route to the step's lambda.
 */
class OnboardingStepRegistrar(
    val destination: KClass<out Any>,
    val metadata: Map<*, *>,
    val scope: Scope,
    val step: ComposableLambda,
) : Function1<h_2, Unit> {
    override fun invoke(builder: h_2) {
        val content: @Composable (Any) -> Unit = { route -> step(scope, route, currentComposer, 0) }
        builder.a(destination, ToStringMapperOnboarding.routeKeyMapper, metadata, content)
    }
}

/** The username step's content when the Beeper services register the new user (NavigationDestinationFactory's kind 1). */
val pickUsernameViaServicesStepLambda: ComposableLambda = composableLambdaInstance(
    key = -618023729,
    tracked = false,
    block = NavigationDestinationFactory(1)
)

/** The device verification step's content (AuthNavigationGraphBuilder's kind 0). */
val verifyDeviceStepLambda: ComposableLambda = composableLambdaInstance(
    key = 634948517,
    tracked = false,
    block = AuthNavigationGraphBuilder(0)
)

/** The username step's content when the SDK registers the new user (NavigationRouteBuilder3's kind 0). */
val pickUsernameViaSdkStepLambda: ComposableLambda = composableLambdaInstance(
    key = -1918943797,
    tracked = false,
    block = NavigationRouteBuilder3(0)
)
