// Stand-in: the name the app's shipped code gives navigation3's entry provider scope (served):
// h_2 is EntryProviderScope (typealias), h_2.a its addEntryProvider(class, content key, metadata,
// content), with the content a composable lambda as the lowered code builds it.
package p7

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.EntryProviderScope
import kotlin.reflect.KClass

typealias h_2 = EntryProviderScope<Any>

@Suppress("UNCHECKED_CAST")
fun <K : Any> EntryProviderScope<Any>.a(
    clazz: KClass<out K>,
    clazzContentKey: (K) -> Any,
    metadata: Map<*, *>,
    content: Any,
) = addEntryProvider(clazz, clazzContentKey, metadata as Map<String, Any>, content as @Composable (K) -> Unit)
