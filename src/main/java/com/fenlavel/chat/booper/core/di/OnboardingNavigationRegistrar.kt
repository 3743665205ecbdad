/*
 * Registers the signing-in destination: invoke wraps OnboardingNavigationContent2(scope) as a
 * composable and adds it to the registry under SigningInDestination.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.onboarding.SigningInDestination
import injection.Scope2
import navigation.NavEntryRegistry
import navigation.addEntry

class OnboardingNavigationRegistrar(val options: Map<*, *>, val scope: Scope2) : Function1<NavEntryRegistry, Unit> {
    override fun invoke(builder: NavEntryRegistry) {
        val content = OnboardingNavigationContent2(scope)
        // The content object holds scope, so every composition of this entry renders with the
        // scope given to the registrar.
        val composable = composableLambdaInstance(2040161391, true, content)
        val keyMapper = ToStringMapperOnboarding.routeKeyMapper
        // options is passed through unchanged; ToStringMapperOnboarding.routeKeyMapper maps the
        // destination for this entry.
        builder.addEntry(SigningInDestination::class, keyMapper, options, composable)
    }
}
