// Stand-in: the runtime's SnapshotStateMap under the minified name `v_2` that the lowered code
// names (typealias; real maps flow through it).
package androidx.compose.runtime.snapshots

typealias v_2<K, V> = SnapshotStateMap<K, V>
