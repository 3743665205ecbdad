/*
 * Runs one of several three-argument bodies inside a single Function3, and the constructor value c
 * picks the body, so an instance always runs the same branch. Each call takes a scope or a lambda
 * in p1, the Composer in p2 and an Int bit mask in p3. Any argument of another type makes its cast
 * throw ClassCastException. Values 5, 6 and 11 pass a string-resource label with fixed arguments
 * to li.b, value 7 produces nothing, and value 10 forwards to the lambda it was given. Every other
 * value of c throws IllegalArgumentException.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.n_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode

import com.fenlavel.android.R

import composition.ComposeErrors
import resources.StringLookup
import shapes.RoundedShapes
import text.TextAlignment
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.material3.lowered.*

// Several lambda bodies share this class; [c] selects which one runs.
class e_2(@JvmField val c: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (c) {
            0, 1, 2, 3, 4, 8, 9 -> throw IllegalArgumentException("e_2: cases 0-4, 8 and 9 are in e_2Unbuilt.kt (built by nothing, or naming classes no file holds)")
            5 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The second argument to s is false only when bits 0x11 of changed equal exactly
                // 16, meaning bit 4 is set and bit 0 is clear: changed 16 gives false, while 17 or
                // 0 gives true. When s returns false, H runs instead of li.b.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        StringLookup.getString(composer, R.string.action_cancel), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            6 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val label = StringLookup.getString(composer, R.string.verification_try_another_way)
                    // Reads the value stored for key rk_2.a through the composer and uses its h
                    // field as the style argument; the cast throws if that value is not a qk_2.
                    val style = (composer.Q(rk_2.a) as qk_2).h
                    val alignment = TextAlignment(3)
                    li.b(
                        label, Modifier.a_2.c, 0L, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 130044
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            7 -> {
                val scope = p1 as androidx.compose.foundation.layout.BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Only the H branch does work here; when s returns true nothing else is called.
                if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
                    composer.H()
                }
                Unit
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var changed = p3 as Int
                // If bits 1 and 2 of changed are both clear, one of them is filled in from D on
                // the lambda: true adds 4 and false adds 2, so changed 0 with D true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.D(innerTextField)) 4 else 2)
                }
                // This check uses mask 0x13, so bit 1 counts as well: changed 18 (bits 1 and 4)
                // gives false, while changed 4 gives 4 and 0x13 = 0, which gives true.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    // Only bits 1 to 3 (mask 0xe) reach the lambda, so 4 stays 4 and 17 becomes 0.
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    composer.H()
                }
                Unit
            }
            11 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Has the same call shape as case 5 but uses the delete label, adds a font
                    // value in the sixth slot, and passes different flag and mask ints.
                    li.b(
                        StringLookup.getString(composer, R.string.action_delete_for_me), null, 0L, 0L, null,
                        androidx.compose.ui.text.font.s.w, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        1572864, 0, 262078
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            else -> throw IllegalArgumentException("e_2: cases above 11 are in e_2Unbuilt.kt (built by nothing)")
        }
    }
}
