/*
 * Keeps the current input mode in Compose state and exposes it as its raw Int value.
 */
package inputmode

import androidx.compose.runtime.mutableStateOf

class InputModeState (
    private val predicate: (InputMode) -> Boolean,
    inputMode: Int
): InputModeSource {
    private val state = mutableStateOf(InputMode(inputMode))

    override val mode: Int
        get() = state.value.value
}
