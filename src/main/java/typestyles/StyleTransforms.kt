package typestyles

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

/** The app typography's style functions (app.theme3's Typography.kt, shipped as vc.c_2) under the names the sticky list header gives them. */
object StyleTransforms {
    fun baseTypography(style: TextStyle): TextStyle = style.withSemiBoldWeight()

    fun titleTypography(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
