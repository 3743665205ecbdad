// Stand-in for the minified library facade that the app's theme names `scheme.SchemeColors`:
// materialkolor's DynamicColor.getColor(scheme), a dynamic colour role resolved in a scheme.
package scheme

import androidx.compose.ui.graphics.Color
import com.materialkolor.dynamiccolor.DynamicColor
import com.materialkolor.ktx.getColor
import com.materialkolor.scheme.DynamicScheme

object SchemeColors {
    @JvmStatic
    fun toColor(color: DynamicColor, scheme: DynamicScheme): Color = color.getColor(scheme)
}
