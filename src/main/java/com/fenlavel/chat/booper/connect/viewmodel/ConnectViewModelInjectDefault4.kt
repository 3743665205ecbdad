/*
 * Resolves a LocalChatNetworkRepository from Koin each time the function is called, using the
 * stored qualifier and parameters. Whether callers get the same instance depends on how the
 * definition is registered.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in covers the scope registry access used for the root-scope fallback.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault4(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> LocalChatNetworkRepository {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): LocalChatNetworkRepository =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<LocalChatNetworkRepository>(qualifier, parameters)
}
