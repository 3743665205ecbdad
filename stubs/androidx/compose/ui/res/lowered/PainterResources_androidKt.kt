// Stand-in for ui's PainterResources_androidKt facade (Kotlin callers change the import):
// painterResource(id, composer, changed), lowered, as l2.b_2.a runs it.
package androidx.compose.ui.res.lowered

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object PainterResources_androidKt {
    @JvmStatic
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter = l2.b_2.a(id, composer, changed)
}
