package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.util.ImageTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ImageTransformer with no injected dependencies on each call.
 */
internal class UtilFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ImageTransformer()
}
