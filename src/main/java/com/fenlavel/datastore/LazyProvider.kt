/*
 * Supplies a value on demand, with kind deciding how the source is used. Kind 0 resolves a
 * FeatureFlagsRepository through Koin for a BooperDataStore source. Other kinds build a type
 * intersection scope from a descriptor's upper bounds.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlin.reflect.jvm.internal.impl.descriptors.impl.g_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class LazyProvider(@JvmField val source: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val koinComponent: KoinComponent = source as BooperDataStore
            // Resolution uses the component's own scope when it has one and otherwise the Koin
            // root scope.
            val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
            scope.get<FeatureFlagsRepository>(FeatureFlagsRepository::class, null, null)
        }
        else -> {
            val descriptor = source as g_2
            TypeIntersectionScope.create("Scope for type parameter " + descriptor.c.f(), descriptor.d.getUpperBounds())
        }
    }
}
