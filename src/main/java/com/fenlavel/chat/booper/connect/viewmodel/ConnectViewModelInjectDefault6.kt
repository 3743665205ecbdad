/*
 * Wraps a Koin lookup of Analytics in a zero-argument function, so the dependency can be requested
 * lazily. Each call repeats the lookup with the same qualifier and parameters.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.analytics.Analytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in covers the scope registry read.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault6(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> Analytics {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): Analytics =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<Analytics>(qualifier, parameters)
}
