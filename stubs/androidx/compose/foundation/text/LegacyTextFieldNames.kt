@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-ins: foundation's LegacyTextFieldState (served; internal to foundation) under its minified
// name `w1_2` with the members the app's copies of foundation's key handlers call (a() =
// handleState, c = keyboardController), SoftwareKeyboardController's show as c(), and
// TextFieldSelectionManager's deselect as l(position).
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

internal typealias w1_2 = LegacyTextFieldState

internal fun LegacyTextFieldState.a(): HandleState = handleState

internal val LegacyTextFieldState.c: SoftwareKeyboardController? get() = keyboardController

fun SoftwareKeyboardController.c() = show()

internal fun TextFieldSelectionManager.l(position: Offset?) = deselect(position)
