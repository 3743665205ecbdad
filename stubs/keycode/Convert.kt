// Stand-in: Compose ui's Key(nativeKeyCode) (served), under the name the app's copy of the text
// key mapping calls it by: an Android key code as a Compose Key.
package keycode

import androidx.compose.ui.input.key.Key

fun Int.convert(): Key = Key(this)
