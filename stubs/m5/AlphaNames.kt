// Stand-in: `m5.a_2`, the name the lowered code gives draw's AlphaKt: f(modifier, alpha) =
// modifier.alpha(alpha).
package m5

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

object a_2 {
    @JvmStatic
    fun f(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
