// Stand-in: Compose ui's KeyEvent.type (served) as the app's copies of foundation's key handlers
// read it, by its packed value: 2 KeyDown, 1 KeyUp, 0 Unknown (KeyEventType's values).
package keyevent

import android.view.KeyEvent

object KeyEventTypes {
    @JvmStatic
    fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
