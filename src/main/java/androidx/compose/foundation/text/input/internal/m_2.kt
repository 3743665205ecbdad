/*
 * Describes a text field to the semantics tree. applySemantics publishes the text value g, the
 * value f, autofill data and an entry chosen from the keyboard type x.d. It then registers actions
 * whose presence depends on the flags s, p and t. The companion's S1 applies new text to a w1_2
 * state, routing it through the state's session when one exists and otherwise building a fresh
 * TextFieldValue.
 */
package androidx.compose.foundation.text.input.internal

import android.view.autofill.AutofillValue
import androidx.compose.foundation.layout.h3_2
import androidx.compose.foundation.lazy.layout.u1_2
import androidx.compose.foundation.lazy.layout.x1_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.w1_2
import androidx.compose.ui.node.x0_2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.z_2
import androidx.compose.ui.text.input.i0_2
import androidx.compose.ui.text.p0_2
import app.media.util.StringResources
import collections.ListUtils
import unnamed.ActionThunk

/**
 * Every lateinit field read by applySemantics, such as g, f and x, must be assigned first; reading
 * an unset one throws UninitializedPropertyAccessException.
 */
class m_2 : androidx.compose.ui.node.h_2(), x0_2 {
    lateinit var f: androidx.compose.ui.text.input.j0_2
    lateinit var g: androidx.compose.ui.text.input.TextFieldValue
    lateinit var n: w1_2

    @JvmField
    var p: Boolean = false

    @JvmField
    var s: Boolean = false

    @JvmField
    var t: Boolean = false

    lateinit var v: androidx.compose.ui.text.input.v_2
    lateinit var w: TextFieldSelectionManager
    lateinit var x: androidx.compose.ui.text.input.o_2
    lateinit var y: androidx.compose.ui.focus.y_2

    override fun applySemantics(receiver: c0_2) {
        // When t is true, property K is added and actions q and r are left out.
        val secure = t
        receiver.a(SemanticsProperties.E, g.a)
        receiver.a(SemanticsProperties.F, f.a)
        receiver.a(SemanticsProperties.G, p0_2(g.b))
        z_2.f(receiver, androidx.compose.ui.autofill.n_2.a_2.a)
        z_2.i(receiver, androidx.compose.ui.autofill.e_2(AutofillValue.forText(g.a)))
        z_2.d(receiver, u1_2(this, 1))
        val keyboardType = x.d
        // Keyboard type 6 maps to d, types 7 and 8 map to c, and type 4 maps to e; any other type
        // sets no entry.
        if (keyboardType == 6) {
            z_2.h(receiver, androidx.compose.ui.autofill.o_2.a_2.d)
        } else if (keyboardType == 7 || keyboardType == 8) {
            z_2.h(receiver, androidx.compose.ui.autofill.o_2.a_2.c)
        } else if (keyboardType == 4) {
            z_2.h(receiver, androidx.compose.ui.autofill.o_2.a_2.e)
        }
        if (!s) {
            receiver.a(SemanticsProperties.i, Unit)
        }
        if (secure) {
            receiver.a(SemanticsProperties.K, Unit)
        }
        // editable holds only when s is true and p is false. For example, s = true and p = true
        // gives false, so N is false and actions k and o are not added.
        val editable = s && !p
        receiver.a(SemanticsProperties.N, editable)
        z_2.b(receiver, j(this))
        if (editable) {
            receiver.a(SemanticsActions.k, androidx.compose.ui.semantics.a_2(null, k_2(this)))
            receiver.a(SemanticsActions.o, androidx.compose.ui.semantics.a_2(null, x1_2(this, 1, receiver)))
        }
        // j is always registered and runs l_2Library branch 0 to apply a selection.
        receiver.a(SemanticsActions.j, androidx.compose.ui.semantics.a_2(null, l_2Library(this, 0)))
        val imeAction = x.e
        val actionThunk = ActionThunk(this, 2)
        receiver.a(SemanticsProperties.H, androidx.compose.ui.text.input.n_2(imeAction))
        receiver.a(SemanticsActions.p, androidx.compose.ui.semantics.a_2(null, actionThunk))
        z_2.c(receiver, androidx.activity.l_2(this, 2))
        receiver.a(
            SemanticsActions.c,
            androidx.compose.ui.semantics.a_2(null, androidx.biometric.internal.viewmodel.a_2(this, 3))
        )
        // q is added only when p0_2.d(g.b) is false and t is false; r additionally needs the
        // editable condition.
        if (!p0_2.d(g.b) && !secure) {
            val selectionAction = androidx.biometric.internal.viewmodel.b_2(this, 1)
            receiver.a(SemanticsActions.q, androidx.compose.ui.semantics.a_2(null, selectionAction))
            if (s && !p) {
                receiver.a(SemanticsActions.r, androidx.compose.ui.semantics.a_2(null, f0_2(this, 1)))
            }
        }
        // Action s follows the same editable condition as k and o.
        if (s && !p) {
            receiver.a(SemanticsActions.s, androidx.compose.ui.semantics.a_2(null, androidx.activity.f_2(this, 3)))
        }
    }

    /**
     * Returning true merges the semantics of descendants into this node.
     */
    override val shouldMergeDescendantSemantics: Boolean
        get() = true

    companion object {
        @JvmStatic
        fun S1(state: w1_2, text: String, readOnly: Boolean, enabled: Boolean) {
            // When readOnly is true or enabled is false, S1 does nothing.
            if (!readOnly && enabled) {
                val session: i0_2? = state.e
                val onValueChange: h3_2 = state.v
                if (session != null) {
                    // With a session present, the edits are a g_2 followed by b_2(text, 1),
                    // applied to state.d as one list.
                    val edits = ListUtils.listOf(
                        arrayOf<androidx.compose.ui.text.input.j>(
                            androidx.compose.ui.text.input.g_2(),
                            androidx.compose.ui.text.input.b_2(text, 1)
                        )
                    )
                    val newValue = state.d.c(edits)
                    // The session gets the new value before onValueChange is called, and the
                    // return skips the fallback below.
                    session.a(null, newValue)
                    onValueChange.invoke(newValue)
                    return
                }
                // Without a session, both range ends equal the text length; for "hello", that is
                // range(5, 5).
                val length = text.length
                onValueChange.invoke(
                    androidx.compose.ui.text.input.TextFieldValue(StringResources.range(length, length), 4, text)
                )
            }
        }
    }
}
