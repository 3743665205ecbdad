// Stand-in: Compose ui's `keyEvent.key == Key(code)` (served) as the app's copies of foundation's
// key handlers test it.
package keycode

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

object KeyCodeMatcher {
    @JvmStatic
    fun matches(code: Int, event: KeyEvent): Boolean = Key(event.keyCode) == Key(code)
}
