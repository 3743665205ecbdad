/*
 * Composes clickable text. The remembered holder value is passed both to the pointer handler built
 * by h0_2 and to the layout callback built by w3_2, so both act on the same object across
 * recompositions. The handler joins the modifier through g0_2.b. The text, the extended modifier,
 * the style and the layout callback then go to b0_2.a.
 */
package androidx.compose.foundation.text

import androidx.compose.animation.core.y1_2
import androidx.compose.foundation.layout.w3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.o_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.g0_2
import androidx.compose.ui.text.b_2
import androidx.compose.ui.text.TextStyle

object i0_2 {
    @kotlin.d_2
    @JvmStatic
    @Composable
    fun a(
        text: b_2,
        modifier: Modifier,
        state: TextStyle,
        enabled: Boolean,
        minLines: Int,
        maxLines: Int,
        onTextChanged: (String) -> Unit,
        onClick: (String) -> Unit
    ) {
        // The passed line settings and layout callback are not used; fixed values are applied.
        val onTextLayout = remember { y1_2(3) }
        val value = remember { o_2.k(null) }
        // Keyed on onClick, so a new click callback rebuilds the handler while the holder stays
        // the same.
        val captureClickProcessor: PointerInputEventHandler = remember(onClick) {
            h0_2(value, onClick)
        }
        val newModifier = modifier.then(g0_2.b(Modifier, onClick, captureClickProcessor))
        val onLayout = remember { w3_2(value, 1, onTextLayout) }
        b0_2.a(
            text,
            newModifier,
            state,
            onLayout,
            1,
            true,
            Int.MAX_VALUE
        )
    }
}
