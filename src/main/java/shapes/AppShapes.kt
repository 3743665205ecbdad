package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The app's shared shapes: [surfaceShape] is the rounded card the top bar's action surface uses. */
object AppShapes {
    @JvmField
    val surfaceShape = RoundedCornerShape(16.dp)
}
