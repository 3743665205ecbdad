/*
 * Supplies the content of a button row, drawing the label through removeButtonContent when kind is
 * 0 and as plain Text for any other kind.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

class SheetButtonContent(
    val label: String,
    val kind: Int,
) : Function3<RowScope, Composer, Int, Any> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int): Any = when (kind) {
        0 -> removeButtonContent(label, p1, p2, p3)
        else -> Text(label)
    }
}
