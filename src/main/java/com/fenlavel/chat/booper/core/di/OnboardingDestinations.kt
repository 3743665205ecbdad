package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutDestination
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The onboarding steps' navigation entries, registered as ModuleConfigurer registers the root
 * destinations' (a singleton entry installer qualified by its destination class): the launch
 * step, the onboarding stack's first screen, and the logging-out step. The other steps'
 * installers wait for their entry contents to compile.
 */
val onboardingDestinationsModule: Module = module {
    single<Function1<*, *>>(TypeQualifier(LaunchDestination::class)) { OnboardingRouteRegistration(emptyMap(), this) }
    single<Function1<*, *>>(TypeQualifier(LoggingOutDestination::class)) { OnboardingDestinationRegistrar2(emptyMap(), this) }
}
