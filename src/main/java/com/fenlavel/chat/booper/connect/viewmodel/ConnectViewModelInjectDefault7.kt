/*
 * Produces a BooperDataStore from Koin when invoked, forwarding the stored qualifier and
 * parameters. If nothing matching is registered, the call throws instead of returning null.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.datastore.BooperDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in is needed because invoke reads the root scope from the scope registry.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault7(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> BooperDataStore {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): BooperDataStore =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<BooperDataStore>(qualifier, parameters)
}
