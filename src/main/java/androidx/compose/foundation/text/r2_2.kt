/*
 * Holds the collaborators of a text field and applies batches of edit commands, handing the
 * resulting TextFieldValue to the callback k.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.n2_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.l_2
import androidx.compose.ui.text.input.v_2

class r2_2(
    val a: w1_2,
    val b: TextFieldSelectionManager,
    val c: TextFieldValue,
    val d: Boolean,
    val e: Boolean,
    val f: n2_2?,
    val g: v_2,
    val h: q3_2,
    val i: j1_2,
    val k: (TextFieldValue) -> Unit,
    val l: Int,
) {
    val j = r1_2.a

    fun a(
        editCommands: List<androidx.compose.ui.text.input.j>,
    ) {
        val ic = a.d
        // The list is copied so the caller's list stays unchanged when l_2() is inserted at index
        // 0, ahead of the given commands.
        val commands = editCommands.toMutableList()
        commands.add(0, l_2())
        val newTextfieldValue = ic.c(commands)
        k(newTextfieldValue)
    }

}
