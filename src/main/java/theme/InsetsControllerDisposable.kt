/*
 * Holds a controller and two flags, and when the Compose effect is disposed, passes
 * lightStatusBars to b and lightNavigationBars to a.
 */
package theme

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.y0_2
import androidx.core.view.lowered.*

class InsetsControllerDisposable(
    val controller: y0_2,
    val lightStatusBars: Boolean,
    val lightNavigationBars: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        controller.b(lightStatusBars)
        controller.a(lightNavigationBars)
    }
}
