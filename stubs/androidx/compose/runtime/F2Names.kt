// Stand-ins: minified runtime names of the older lowered code (Composer `f_2`): O0_2 = State and
// f0_2 = CompositionLocalMap (typealiases: the library's objects flow through), J0_2 the
// SnapshotStateKt (f(value, policy) = mutableStateOf, b(flow, composer, changed) = collectAsState
// of a StateFlow) and R0, whose field `a` is the structural-equality mutation policy.
package androidx.compose.runtime

import androidx.compose.runtime.lowered.runComposable
import kotlinx.coroutines.flow.StateFlow

typealias O0_2<T> = State<T>
typealias f0_2 = CompositionLocalMap

object J0_2 {
    /** mutableStateOf(value, policy) */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> f(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    /** StateFlow.collectAsState() on the passed Composer */
    @JvmStatic
    fun <T> b(flow: StateFlow<T>, composer: Composer, changed: Int): State<T> =
        runComposable(composer, changed) { flow.collectAsState() }
}

object R0 {
    @JvmField val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
