/*
 * Wraps an Int in an inline value class with two named modes, Touch as 1 and Keyboard as 2, and
 * toString names them or reports Error.
 */
package inputmode

import androidx.compose.runtime.Stable

@JvmInline value class InputMode  internal constructor(internal val value: Int){
    companion object {
        @Stable
        val Touch = InputMode(1)
        @Stable
        val Keyboard = InputMode(2)
    }

    override fun toString() =
        when (value) {
            Touch.value -> "Touch"
            Keyboard.value -> "Keyboard"
            else -> "Error"
        }
}
