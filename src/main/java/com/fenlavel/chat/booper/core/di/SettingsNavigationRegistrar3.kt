/*
 * Adds SubscriptionsDestination to an EntryBuilder, pairing the ToStringPairMapper.ONE mapper and
 * routeRegistry with SettingsNavigationContent2, which renders subscriptionsContent using this
 * registrar's scope.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import navigation.EntryBuilder
import navigation.define
import scope.Scope2

class SettingsNavigationRegistrar3(
    val routeRegistry: Map<String, Any>,
    val scope: Scope2,
) : Function1<EntryBuilder, Unit> {
    override fun invoke(p1: EntryBuilder) {
        p1.define(SubscriptionsDestination::class, ToStringPairMapper.ONE, routeRegistry, composableLambdaInstance(2040161391, true, SettingsNavigationContent2(scope)))
    }
}
