// Stand-in for the runtime's internal ComposableLambdaImpl as lowered Kotlin code names it: the type
// is the public ComposableLambda it implements, and its constructor (key, tracked, block) hands on
// to composableLambdaInstance. Callers' import line changes to this package.
package androidx.compose.runtime.internal.lowered

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias ComposableLambdaImpl = ComposableLambda

fun ComposableLambdaImpl(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    // A Kotlin composable lambda is already such an instance (the runtime can't wrap it: its block
    // must be the lowered FunctionN).
    block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block)

/** The same, as most of the lowered code passes it: (key, block, tracked). */
fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    ComposableLambdaImpl(key, tracked, block)
