/*
 * Koin definition that builds a CacheCleanupWork from a Context and four further dependencies, all
 * resolved from the given scope.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.core.work.CacheCleanupWork
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CacheCleanupWorkDefinition : (Scope, ParametersHolder) -> CacheCleanupWork {
    override fun invoke(p1: Scope, p2: ParametersHolder): CacheCleanupWork {
        val context = p1.get<Context>()
        // Each untyped get() takes its type from the matching constructor parameter, so Koin
        // throws if any of those types has no definition.
        return CacheCleanupWork(
            context = context,
            params = p1.get(),
            booperDataStore = p1.get(),
            attachmentRepository = p1.get(),
            perfTrackerDao = p1.get(),
        )
    }
}
