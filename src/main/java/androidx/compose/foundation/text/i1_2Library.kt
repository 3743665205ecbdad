@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.focus.p_2
import androidx.compose.ui.focus.lowered.a
import keycode.KeyCodeMatcher
import keys.KeyEventHolder
import keyevent.KeyEventTypes

// Library branches of the R8-merged holder i1_2, kept out of the build (excluded.txt): cases 0, 1
// are copies of library lambdas (foundation text's key handling and TextFieldSelectionManager),
// which the served artifacts hold; i1_2.kt keeps the app's cases.
/**
 * Function object whose behaviour is picked by c. 0 handles the selection key, 1 handles D-pad
 * focus, and any other value reads f as a list and passes the item to d.
 */
class i1_2Library : (Any?) -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val f: Any?

    @JvmField
    val d: Any?

    internal constructor(f: p_2, d: w1_2) {
        // This constructor always selects the D-pad branch.
        c = 1
        this.f = f
        this.d = d
    }

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c
        this.d = d
        this.f = f
    }

    override fun invoke(arg: Any?): Any? {
        when (c) {
            0 -> {
                val rawEvent = (arg as KeyEventHolder).nativeKeyEvent
                val consumed: Boolean
                // Key code 4 (back) while the selection handles are shown.
                if ((d as w1_2).a() == HandleState.Selection && rawEvent.keyCode == 4) {
                    // Only one event type clears the selection and is consumed. Other events for
                    // the same key return false.
                    if (KeyEventTypes.typeOf(rawEvent) == 1) {
                        (f as TextFieldSelectionManager).l(null)
                        consumed = true
                    } else {
                        consumed = false
                    }
                } else {
                    consumed = false
                }
                return consumed
            }
            1 -> {
                val rawEvent = (arg as KeyEventHolder).nativeKeyEvent
                val focus = f as p_2
                val device = rawEvent.device
                var consumed = false
                // Hardware D-pad: 19-22 move focus, 23 (center) acts on the state's controller.
                if (device != null && device.supportsSource(513)
                    && (!device.isVirtual || rawEvent.source == 33554433) && KeyEventTypes.typeOf(rawEvent) == 2
                    && rawEvent.source != 257
                ) {
                    if (KeyCodeMatcher.matches(19, rawEvent)) {
                        consumed = focus.a(5)
                    } else if (KeyCodeMatcher.matches(20, rawEvent)) {
                        consumed = focus.a(6)
                    } else if (KeyCodeMatcher.matches(21, rawEvent)) {
                        consumed = focus.a(3)
                    } else if (KeyCodeMatcher.matches(22, rawEvent)) {
                        consumed = focus.a(4)
                    } else if (KeyCodeMatcher.matches(23, rawEvent)) {
                        // Center is reported consumed even when there is no controller.
                        val controller = (d as w1_2).c
                        controller?.c()
                        consumed = true
                    }
                }
                return consumed
            }
        }
    }
}
