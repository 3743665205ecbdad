// Stand-ins: minified runtime names of the oldest lowered code (Composer `e_2`): v0_2 =
// MutableState and v1_2 = SkippableUpdater (typealiases: the library's objects flow through), and
// r2_2, whose field `a` is the structural-equality mutation policy (structuralEqualityPolicy()).
package androidx.compose.runtime

typealias v0_2<T> = MutableState<T>
typealias v1_2<T> = SkippableUpdater<T>

object r2_2 {
    @JvmField val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
