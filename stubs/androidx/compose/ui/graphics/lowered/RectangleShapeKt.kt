// Stand-in for ui-graphics' RectangleShapeKt facade (Kotlin callers change the import).
package androidx.compose.ui.graphics.lowered

import androidx.compose.ui.graphics.Shape

object RectangleShapeKt {
    @JvmField
    val RectangleShape: Shape = androidx.compose.ui.graphics.RectangleShape
}
