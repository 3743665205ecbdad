// Stand-ins: minified runtime names of the oldest lowered code (Composer `e_2`): v0_2 =
// MutableState, o2_2 = State, v1_2 = SkippableUpdater and c_2 = Applier (typealiases: the library's objects flow through), and
// r2_2 and w0_2, whose fields `a` are the structural-equality and never-equal mutation policies.
package androidx.compose.runtime

typealias v0_2<T> = MutableState<T>
typealias o2_2<T> = State<T>
typealias v1_2<T> = SkippableUpdater<T>
typealias c_2<N> = Applier<N>

object r2_2 {
    @JvmField val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object w0_2 {
    @JvmField val a: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
}
