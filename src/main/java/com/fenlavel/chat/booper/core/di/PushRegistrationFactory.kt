/*
 * Koin definition that builds ScheduledSendPushApi from the BeeperSdk and the Ktor HttpClient
 * resolved from the scope; any lookup params are ignored.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.push.ScheduledSendPushApi
import com.fenlavel.chat.booper.sdk.BeeperSdk
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PushRegistrationFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ScheduledSendPushApi(
            sdk = scope.get<BeeperSdk>(), httpClient = scope.get<HttpClient>()
    )
}
