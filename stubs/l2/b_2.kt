// Stand-in: `l2.b_2`, Compose ui's PainterResources_androidKt under its minified name: a(id) is
// painterResource(id), called lowered (Composer and changed flags passed by hand; it runs the
// library composable from that Composer) or from composable code.
package l2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import painters.PainterResources

object b_2 {
    @JvmStatic
    fun a(id: Int, composer: Composer, changed: Int): Painter = PainterResources.painterResource(id, composer, changed)

    @Composable
    @JvmName("aComposable")
    fun a(id: Int): Painter = painterResource(id)
}
