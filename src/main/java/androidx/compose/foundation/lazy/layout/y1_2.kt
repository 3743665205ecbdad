package androidx.compose.foundation.lazy.layout

import androidx.lifecycle.LifecycleOwner
import com.fenlavel.chat.booper.rageshake.BatteryOptimizationObserver

class y1_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // a selects the target. 0 is runtime-saveable's holder disposal (y1_2Library.kt, built by
        // nothing); any other value removes c, a BatteryOptimizationObserver, from the lifecycle.
        when (a) {
            0 -> throw IllegalArgumentException("y1_2: case 0 is in y1_2Library.kt (built by nothing)")

            else -> {
                (b as LifecycleOwner).lifecycle.removeObserver(c as BatteryOptimizationObserver)
                return
            }
        }
    }
}
