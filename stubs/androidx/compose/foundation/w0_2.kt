// Stand-in for foundation's Image.kt facade under its minified name `w0_2`, as the app's lowered
// code calls it: `a` Image(painter, contentDescription, modifier, alignment, contentScale, alpha,
// colorFilter) with its default mask (bits in that order), `b` the trimmed Image(imageVector,
// contentDescription, modifier, colorFilter) (alignment, contentScale and alpha were left out;
// colorFilter keeps bit 6). Arguments left out take the library's defaults.
package androidx.compose.foundation

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

object w0_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Any?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifierOf(modifier),
            alignment = if (isDefault(default, 3) || alignment == null) Alignment.Center else alignment,
            contentScale = if (isDefault(default, 4) || contentScale == null) ContentScale.Fit else contentScale,
            alpha = if (isDefault(default, 5)) DefaultAlpha else alpha,
            colorFilter = if (isDefault(default, 6)) null else colorFilter,
        )
    }

    @JvmStatic
    fun b(
        imageVector: ImageVector, contentDescription: String?, modifier: Any?, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        Image(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = modifierOf(modifier),
            colorFilter = if (isDefault(default, 6)) null else colorFilter,
        )
    }
}
