// Stand-in for material3's Icon.kt facade (IconKt), which Kotlin source can't name, with the
// members the app's lowered code calls: `a` Icon(painter, ...), `b` Icon(imageVector, ...) (the
// same calls as `v9_2`), and `Icon` the painter form written with named arguments.
package androidx.compose.material3.lowered

import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object IconKt {
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Any?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        v9_2.a(painter, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Any?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        v9_2.b(imageVector, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun Icon(painter: Painter, contentDescription: String?, modifier: Any?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        v9_2.a(painter, contentDescription, modifier, tint, composer, changed, default)
}
