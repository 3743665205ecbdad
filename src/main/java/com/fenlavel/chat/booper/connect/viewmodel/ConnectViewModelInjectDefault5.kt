/*
 * Holds what is needed to fetch a CloudChatNetworkRepository from Koin and performs the fetch only
 * on invoke. The parameters definition is handed to Koin, which evaluates it during that lookup.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in is required for the root scope taken from the scope registry.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault5(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> CloudChatNetworkRepository {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): CloudChatNetworkRepository =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<CloudChatNetworkRepository>(qualifier, parameters)
}
