/*
 * Holds an integer kind and a static helper that stores a Float, wrapped as Dp, under a name in a
 * ValueElementSequence.
 */
package unnamed

import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp

/** Shared callback implementation; [kind] selects the behaviour. */
class CallbackAdapter(val kind: Int) {

    companion object {
        @JvmStatic
        fun setFloatProperty(value: Float, info: ValueElementSequence, name: String) {
            info.set(name, Dp(value))
        }
    }
}
