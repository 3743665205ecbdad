// Stand-in: Compose's drawable resource lookup (androidx.compose.ui.res.painterResource, served)
// as the app's lowered code calls it, with the Composer passed by hand. Each call runs the real
// composable from that Composer, as the runtime invokes a composable lambda.
package painters

import androidx.compose.foundation.lowered.invokeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object PainterResources {
    private val byId: @Composable (Int) -> Painter = { androidx.compose.ui.res.painterResource(it) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
        invokeContent(byId, id, composer, changed)

    @JvmStatic fun painter(id: Int, composer: Composer, changed: Int): Painter = painterResource(id, composer, changed)
    @JvmStatic fun load(id: Int, composer: Composer, changed: Int): Painter = painterResource(id, composer, changed)
}
