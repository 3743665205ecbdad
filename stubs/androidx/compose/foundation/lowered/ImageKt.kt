// Stand-in for foundation's Image.kt facade (ImageKt), which Kotlin source can't name, with the
// members the app's lowered code calls (the same as `androidx.compose.foundation.w0_2`): `a`
// Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) with
// its default mask (bits in that order), `b` the trimmed Image(imageVector, contentDescription,
// modifier, colorFilter) (alignment, contentScale and alpha were left out; colorFilter keeps bit 6).
package androidx.compose.foundation.lowered

import androidx.compose.foundation.w0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

object ImageKt {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Any?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, default: Int,
    ) = w0_2.a(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)

    @JvmStatic
    fun b(
        imageVector: ImageVector, contentDescription: String?, modifier: Any?, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, default: Int,
    ) = w0_2.b(imageVector, contentDescription, modifier, colorFilter, composer, changed, default)
}
