// Stand-in: the name the app's shipped code gives navigation3's entry provider scope (served):
// h_2 is EntryProviderScope (typealias), h_2.a its addEntryProvider(class, content key, metadata,
// content), with the content a composable lambda as the lowered code builds it.
package p7

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation3.runtime.EntryProviderScope
import kotlin.reflect.KClass

typealias h_2 = EntryProviderScope<Any>

@Suppress("UNCHECKED_CAST")
fun <K : Any> EntryProviderScope<Any>.a(
    clazz: KClass<out K>,
    clazzContentKey: (K) -> Any,
    metadata: Map<*, *>,
    content: Any,
) = addEntryProvider(clazz, clazzContentKey, metadata as Map<String, Any>, content.asEntryContent<K>())

// A lowered composable lambda (ComposableLambda) is no (K) -> Unit function object on the JVM: its
// entry content invokes it with the current composer.
@Suppress("UNCHECKED_CAST")
private fun <K : Any> Any.asEntryContent(): @Composable (K) -> Unit =
    if (this is ComposableLambda) { key -> invoke(key, currentComposer, 0) } else this as @Composable (K) -> Unit
