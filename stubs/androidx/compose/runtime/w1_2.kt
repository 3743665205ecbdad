// Stand-in: the runtime's MutableState under the minified name `w1_2` (typealias; what
// SnapshotStateKt's mutableStateOf, o_2.k, gives).
package androidx.compose.runtime

typealias w1_2<T> = MutableState<T>
