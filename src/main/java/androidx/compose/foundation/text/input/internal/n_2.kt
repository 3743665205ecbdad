/*
 * Sets the editor bounds on a CursorAnchorInfo builder, using the same rectangle, converted to an
 * Android RectF, for both the editor bounds and the handwriting bounds.
 */
package androidx.compose.foundation.text.input.internal

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.compose.ui.graphics.toAndroidRectF
import geometry.RectF2

object n_2 {
    @JvmStatic
    fun a(builder: CursorAnchorInfo.Builder, bounds: RectF2) {
        builder.setEditorBoundsInfo(
            EditorBoundsInfo.Builder().setEditorBounds(bounds.toAndroidRectF())
                .setHandwritingBounds(bounds.toAndroidRectF()).build()
        )
    }
}
