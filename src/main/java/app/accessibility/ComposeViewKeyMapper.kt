/*
 * Maps an integer mode onto a fixed accepted set and always forwards the result, together with the
 * wrapped Compose view, to a single helper call.
 */
package app.accessibility

import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.h0_2

class ComposeViewKeyMapper(
    val view: AndroidComposeView
) : InboxNavigator {
    /**
     * For example, mode 23 is forwarded as 23, while modes 2 or 100 are forwarded as -1; rejected
     * modes still reach the call.
     */
    override fun mapModeToFlag(mode: Int) {
        // Supported constants are passed through unchanged; anything else becomes -1.
        h0_2.k(
            view,
            when (mode) {
                16 -> 16
                6 -> 6
                13 -> 13
                23 -> 23
                3 -> 3
                0 -> 0
                17 -> 17
                27 -> 27
                26 -> 26
                9 -> 9
                22 -> 22
                21 -> 21
                1 -> 1
                else -> -1
            }
        )
    }
}
