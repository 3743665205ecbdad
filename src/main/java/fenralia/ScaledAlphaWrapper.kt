/*
 * Forwards every f2_2 member to delegate except g, whose result is multiplied by scale.
 */
package fenralia

import androidx.compose.ui.platform.f2_2

class ScaledAlphaWrapper(val delegate: f2_2, val scale: Float) : f2_2 by delegate {
    override fun g(): Float {
        return delegate.g() * scale
    }
}
