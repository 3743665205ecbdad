package com.fenlavel.database.persistent

import java.lang.reflect.Proxy

/**
 * The DAO a database getter hands out for an interface whose implementation is not in the build:
 * every call fails with UnsupportedOperationException naming the DAO and the member, so a caller
 * learns at once which implementation is missing. README.md ("What stays out") lists these DAOs.
 */
internal object DaoWithoutImplementation {
    inline fun <reified T : Any> of(): T = of(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "toString" -> "${type.simpleName} (no implementation in the build)"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> throw UnsupportedOperationException("${type.simpleName}.${method.name}: the implementation of this DAO is not in the build")
            }
        } as T
}
