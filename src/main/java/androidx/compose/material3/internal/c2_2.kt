/*
 * Dispatches on c: 0 sets the receiver layer's alpha from the state's number. Other values convert
 * the state's Dp to pixels with the receiver density and return it as the x of an IntOffset.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.State

class c2_2(val d: State<*>, val c: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> {
                (o as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = (d.value as Number).toFloat()
                return Unit
            }
            else -> {
                val valueInt = with(o as androidx.compose.ui.unit.Density) { (d.value as androidx.compose.ui.unit.Dp).roundToPx() }
                // Only x is set from the converted value; y is always 0.
                return androidx.compose.ui.unit.IntOffset(valueInt, 0)
            }
        }
    }
}
