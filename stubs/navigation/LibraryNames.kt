// Stand-in: names the app's code gives served library types in package navigation; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package navigation

import p7.a

// The entry provider scope under the names the route registrars give it, with its
// addEntryProvider as define/addEntry (class, content key, metadata, content).
typealias EntryBuilder = androidx.navigation3.runtime.EntryProviderScope<Any>
typealias NavEntryRegistry = androidx.navigation3.runtime.EntryProviderScope<Any>

fun <K : Any> androidx.navigation3.runtime.EntryProviderScope<Any>.define(
    clazz: kotlin.reflect.KClass<out K>, clazzContentKey: (K) -> Any, metadata: Map<*, *>, content: Any,
) = a(clazz, clazzContentKey, metadata, content)

fun <K : Any> androidx.navigation3.runtime.EntryProviderScope<Any>.addEntry(
    clazz: kotlin.reflect.KClass<out K>, clazzContentKey: (K) -> Any, metadata: Map<*, *>, content: Any,
) = a(clazz, clazzContentKey, metadata, content)
