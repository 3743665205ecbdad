/*
 * Defers getting a BeeperSdk from Koin until the function runs. Because each call repeats the
 * lookup with the stored qualifier and parameters, any caching belongs to the caller.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.sdk.BeeperSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in covers direct use of the scope registry.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault8(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> BeeperSdk {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): BeeperSdk =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<BeeperSdk>(qualifier, parameters)
}
