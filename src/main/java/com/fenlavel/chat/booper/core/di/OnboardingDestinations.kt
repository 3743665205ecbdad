package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.SigningInDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingDestination
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * The onboarding steps' navigation entries, registered as ModuleConfigurer registers the root
 * destinations' (a singleton entry installer qualified by its destination class): the launch
 * step, the onboarding stack's first screen, the logging-out step and the steps after the launch
 * step (the username pickers and verification wait for their entry contents to compile).
 */
val onboardingDestinationsModule: Module = module {
    single<Function1<*, *>>(TypeQualifier(LaunchDestination::class)) { OnboardingRouteRegistration(emptyMap(), this) }
    single<Function1<*, *>>(TypeQualifier(LoggingOutDestination::class)) { OnboardingDestinationRegistrar2(emptyMap(), this) }
    single<Function1<*, *>>(TypeQualifier(GetStartedDestination::class)) { OnboardingRouteRegistrar2(emptyMap<Any, Any>(), this) }
    single<Function1<*, *>>(TypeQualifier(SigningInDestination::class)) { OnboardingNavigationRegistrar(emptyMap<Any, Any>(), this) }
    single<Function1<*, *>>(TypeQualifier(NotificationPermissionDestination::class)) { OnboardingNavigationRegistrar3(emptyMap(), this) }
    single<Function1<*, *>>(TypeQualifier(RecoveryCodeGenerationDestination::class)) { OnboardingScreenRegistration(emptyMap(), this) }
    single<Function1<*, *>>(TypeQualifier(SyncingDestination::class)) { OnboardingStepRegistrar(SyncingDestination::class, emptyMap<Any, Any>(), this, syncingStatusLambda) }
    single<Function1<*, *>>(TypeQualifier(EnterRecoveryCodeDestination::class)) { OnboardingStepRegistrar(EnterRecoveryCodeDestination::class, emptyMap<Any, Any>(), this, enterRecoveryCodeStepLambda) }
    single<Function1<*, *>>(TypeQualifier(CNDDestination::class)) { OnboardingStepRegistrar(CNDDestination::class, emptyMap<Any, Any>(), this, destinationStepLambda) }
}
