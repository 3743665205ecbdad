/*
 * When invoked with an h_2 builder, passes PrivacyAndSecurityDestination, ToStringFunction.SECOND,
 * the options map and a tracked composable lambda around SettingsContentWrapper to builder.a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.PrivacyAndSecurityDestination
import p7.h_2

class SettingsRouteRegistrar3(
    private val options: Map<String, Any>,
    private val scope: org.koin.core.scope.Scope,
) : (h_2) -> kotlin.Unit {
    override fun invoke(builder: h_2) {
        // SettingsContentWrapper takes the three-argument Composer form, while several other
        // wrappers here are @Composable function types.
        builder.a(
            PrivacyAndSecurityDestination::class,
            ToStringFunction.SECOND,
            options,
            composableLambdaInstance(2040161391, true, SettingsContentWrapper(scope)),
        )
    }
}
