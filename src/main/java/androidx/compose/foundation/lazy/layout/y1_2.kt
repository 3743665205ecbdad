package androidx.compose.foundation.lazy.layout

import androidx.lifecycle.z_2
import com.fenlavel.chat.booper.rageshake.BatteryOptimizationObserver

class y1_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
) : androidx.compose.runtime.l0_2 {
    override fun dispose() {
        // a selects the target. With 0, c is passed to f.k on a z1_2; any other value passes c, as
        // a BatteryOptimizationObserver, to the lifecycle's d.
        when (a) {
            0 -> {
                (b as z1_2).f.k(c)
                return
            }

            else -> {
                (b as z_2).getLifecycle().d(c as BatteryOptimizationObserver)
                return
            }
        }
    }
}
