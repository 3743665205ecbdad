package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.util.ImageTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Hands out the ImageTransformer object (it has no dependencies).
 */
internal class UtilFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ImageTransformer
}
