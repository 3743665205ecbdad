@file:Suppress("UNCHECKED_CAST")

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import androidx.navigation3.ui.NavDisplay
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.OnboardingNavHost
import com.fenlavel.chat.booper.ui.navigation.SettingsBaseDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.OnboardingBaseDestination
import org.koin.compose.navigation3.koinEntryProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import p7.a
import p7.h_2

/**
 * The definitions of ModuleConfigurer's root destinations: each builds the entry installer of one
 * root destination with the metadata it was given and the resolving scope.
 */
class ProviderFactoryOne(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
    override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = OnboardingBaseRegistrar(metadata)
}

class ProviderFactoryTwo(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
    override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = HomeDestinationRegistrar(metadata as Map<String, Any>, scope)
}

class ProviderFactoryThree(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
    override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsBaseRegistrar(metadata)
}

class ProviderFactoryFour(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
    override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = RootRouteRegistrar(metadata, scope)
}

class ProviderFactoryFive(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
    override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = NavigationRegistration(metadata as Map<String, Any>, scope)
}

class ProviderFactorySix(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
    override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = IncomingVerificationRouteRegistrar(metadata as Map<String, Any>, scope)
}

/** The onboarding base destination shows the onboarding graph over the app's navigation state. */
class OnboardingBaseRegistrar(val metadata: Map<*, *>) : Function1<h_2, Unit> {
    override fun invoke(builder: h_2) {
        val content: @Composable (Any) -> Unit = { OnboardingNavHost(LocalBeeperNavigation.current) }
        builder.a(OnboardingBaseDestination::class, ToStringFunction.FIRST, metadata, content)
    }
}

/** The settings base destination shows the settings stack with the entries the modules install. */
class SettingsBaseRegistrar(val metadata: Map<*, *>) : Function1<h_2, Unit> {
    override fun invoke(builder: h_2) {
        val content: @Composable (Any) -> Unit = {
            val navigation = LocalBeeperNavigation.current
            NavDisplay(backStack = navigation.settingsStack, onBack = { navigation.pop() }, entryProvider = koinEntryProvider())
        }
        builder.a(SettingsBaseDestination::class, ToStringFunction.FIRST, metadata, content)
    }
}
