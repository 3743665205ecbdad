package com.fenlavel.chat.booper.connect.viewmodel

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplier of a Context. Every invoke repeats the lookup, and Koin throws when no definition
 * matches the qualifier given.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault3(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> Context {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): Context =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<Context>(qualifier, parameters)
}
