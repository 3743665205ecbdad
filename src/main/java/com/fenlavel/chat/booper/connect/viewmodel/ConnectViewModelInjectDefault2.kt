/*
 * Provides a LocalBridgeStateDao through Koin only when invoked, so building this object never
 * touches the container. The qualifier and parameters are kept and forwarded on each call.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in is needed for reading the root scope from the scope registry.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault2(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> LocalBridgeStateDao {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): LocalBridgeStateDao =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<LocalBridgeStateDao>(qualifier, parameters)
}
