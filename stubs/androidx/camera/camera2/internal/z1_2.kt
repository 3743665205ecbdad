// Stand-in: the shipped minified helper object z1_2 (androidx.camera.camera2.internal), for its
// members that are Room's relation fetch helpers (androidx.room.util, served by Room 2.8):
// B = recursiveFetchArrayMap and E = recursiveFetchLongSparseArray (not a relation collection),
// which split a large key map into chunks within SQLite's bound-argument limit.
package androidx.camera.camera2.internal

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray

object z1_2 {
    @JvmStatic
    fun <K : Any, V> B(map: ArrayMap<K, V>, isRelationCollection: Boolean, fetchBlock: (ArrayMap<K, V>) -> Unit) =
        recursiveFetchArrayMap(map, isRelationCollection, fetchBlock)

    @JvmStatic
    fun <V> E(map: LongSparseArray<V>, fetchBlock: (LongSparseArray<V>) -> Unit) =
        recursiveFetchLongSparseArray(map, false, fetchBlock)
}
