/*
 * Commands sent to the composer text field: clear or request focus, force a given text and
 * selection with optional focus or keyboard hiding, or do nothing.
 */
package app.composer

sealed class TextFieldInput {
    data object ClearFocusInput : TextFieldInput()

    data object FocusInput : TextFieldInput()

    data class ForceState(
        val textFieldState: TextFieldState,
        val requestInputFocus: Boolean = false,
        val requestHideKeyboard: Boolean = false
    ) : TextFieldInput()

    data object NoAction : TextFieldInput()
}
