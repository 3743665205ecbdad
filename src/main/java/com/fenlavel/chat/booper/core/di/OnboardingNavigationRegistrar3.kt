/*
 * Supplies a navigation builder callback that adds the notification permission onboarding
 * destination, passing the shared definitions map and the ToStringVariantFunction.DEFAULT mapper,
 * which turns a destination into its toString() text.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import navigation.EntryBuilder
import navigation.define
import scope.Scope2

class OnboardingNavigationRegistrar3(
    val definitions: Map<String, Any>,
    val scope: Scope2,
) : Function1<EntryBuilder, Unit> {
    override fun invoke(p1: EntryBuilder) {
        // Registers NotificationPermissionDestination; its content comes from
        // ComposableSingletonContent, which holds this registrar's scope.
        p1.define(NotificationPermissionDestination::class, ToStringVariantFunction.DEFAULT, definitions, composableLambdaInstance(2040161391, true, ComposableSingletonContent(scope)))
    }
}
