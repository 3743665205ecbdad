/*
 * Acts as a one-argument callback whose kind c fixes its behaviour: it either places a stored
 * Placeable or records layout coordinates in a shared snapshot map.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.layout.LayoutCoordinates

// Case 0 places the placeable shifted up by [d]; otherwise stores the coordinates under key [d].
class f_2(number: Int, kind: Int, target: Any?) : (Any?) -> Any? {
    @JvmField
    val c: Int = kind

    @JvmField
    val f: Any? = target

    @JvmField
    val d: Int = number

    override fun invoke(p1: Any?): Any? {
        when (c) {
            0 -> {
                // The target must be a Placeable, and !! throws if it is null; it is placed at x 0
                // and y -d, so d = 8 places it 8 pixels up.
                val placeable = f as androidx.compose.ui.layout.Placeable?
                with(p1 as androidx.compose.ui.layout.Placeable.PlacementScope) { placeable!!.place(0, -d) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = f as androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
                val coordinates = p1 as LayoutCoordinates
                // The key is the number d, so a later call with the same d replaces the
                // coordinates stored earlier.
                map.put(d, coordinates)
            }
        }
        return Unit
    }
}
