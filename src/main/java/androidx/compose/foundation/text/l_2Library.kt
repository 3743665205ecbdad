package androidx.compose.foundation.text

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import java.util.Locale

// Library branches of the R8-merged holder l_2, kept out of the build (excluded.txt): cases 0 are
// copies of library lambdas (foundation's String BasicTextField value wrapper), which the served
// artifacts hold; l_2.kt keeps the app's cases.
/**
 * One class backs several unrelated callbacks. The value of c picks the branch that invoke runs,
 * and d, f and g hold the values that branch captured.
 */
class l_2Library : Function1<Any?, Any?> {
    @JvmField val c: Int
    @JvmField val d: Any?
    @JvmField val f: Any?
    @JvmField val g: Any?

    constructor(state: MutableState<*>, locale: Locale, context: Context) {
        // Case 1 reads d as the inbox filter state, f as the locale and g as the context.
        c = 1
        d = state
        f = locale
        g = context
    }

    constructor(messageDelay: Long?, onClickAction: Function2<Any?, Any?, Any?>, state: MutableState<*>) {
        // Case 4 reads f as the message delay, g as the click action and d as the send-if-no-reply
        // state.
        c = 4
        f = messageDelay
        g = onClickAction
        d = state
    }

    /**
     * The caller chooses the case here. first, second and third must match what that branch casts
     * f, d and g to, or invoke throws ClassCastException.
     */
    constructor(first: Any?, caseIndex: Int, second: Any?, third: Any?) {
        c = caseIndex
        f = first
        d = second
        g = third
    }

    override fun invoke(p0: Any?): Any? {
        when (c) {
            0 -> {
                val onTextChange = f as Function1<Any?, Any?>
                val valueState = d as MutableState<Any?>
                val textState = g as MutableState<String?>
                val newValue = p0 as TextFieldValue

                valueState.value = newValue

                // Compare before overwriting, or the old string is lost. onTextChange fires only
                // when the string differs, not on every new value.
                val changed = textState.value != newValue.a.d
                textState.value = newValue.a.d
                if (changed) {
                    onTextChange.invoke(newValue.a.d)
                }

                return Unit
            }
        }
        return Unit
    }
}
