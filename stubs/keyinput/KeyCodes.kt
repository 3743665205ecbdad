// Stand-in: Compose foundation's internal MappedKeys (the keys its text key mapping looks up) and
// Compose ui's KeyEvent, under the names the app's copy of that mapping
// (androidx.compose.foundation.text.r1_2) gives them; the values are Compose ui's public Key
// constants, as MappedKeys defines them on Android.
package keyinput

import androidx.compose.ui.input.key.Key

typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent

object KeyCodes {
    val SELECT_ALL_KEY: Key = Key.A
    val INSERT_COPY: Key = Key.C
    val H_KEY: Key = Key.H
    val V_KEY: Key = Key.V
    val Y_KEY: Key = Key.Y
    val X_KEY: Key = Key.X
    val Z_KEY: Key = Key.Z
    val LEFT: Key = Key.DirectionLeft
    val RIGHT: Key = Key.DirectionRight
    val UP: Key = Key.DirectionUp
    val DOWN: Key = Key.DirectionDown
    val CENTER: Key = Key.DirectionCenter
    val PAGE_UP: Key = Key.PageUp
    val PAGE_DOWN: Key = Key.PageDown
    val MOVE_HOME: Key = Key.MoveHome
    val MOVE_END: Key = Key.MoveEnd
    val INSERT_PASTE: Key = Key.Insert
    val ENTER: Key = Key.Enter
    val NUMPAD_ENTER: Key = Key.NumPadEnter
    val BACKSPACE: Key = Key.Backspace
    val FORWARD_DELETE: Key = Key.Delete
    val PASTE_KEY: Key = Key.Paste
    val CUT_KEY: Key = Key.Cut
    val COPY_KEY: Key = Key.Copy
    val TAB: Key = Key.Tab
    val ESCAPE: Key = Key.Escape
}
