/*
 * Registers SenderAppearanceDestination, keyed by ToStringMapperSettings.routeKeyMapper, with
 * content from SharedContentComposable, so the invoked builder renders it with the stored scope
 * and options.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.SenderAppearanceDestination
import kotlin.jvm.functions.Function1
import org.koin.core.scope.Scope
import p7.h_2

class SettingsTabRouteRegistrar(
    val options: Map<*, *>,
    val scope: Scope,
) : Function1<h_2, Unit> {
    override fun invoke(moduleBuilder: h_2) {
        // SharedContentComposable forwards to a shared singleton lambda.
        moduleBuilder.a(
            SenderAppearanceDestination::class,
            ToStringMapperSettings.routeKeyMapper,
            options,
            composableLambdaInstance(2040161391, true, SharedContentComposable(scope))
        )
    }
}
