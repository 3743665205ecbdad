// Stand-in for material3's Icon.kt facade under its minified name `v9_2`, as the app's lowered
// code calls it: `a` is Icon(painter, contentDescription, modifier, tint), `b` is
// Icon(imageVector, contentDescription, modifier, tint); mask bits modifier 2, tint 3. A tint
// left out is LocalContentColor's, as in the library.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object v9_2 {
    @JvmStatic
    fun a(
        painter: Painter,
        contentDescription: String?,
        modifier: Any?,
        tint: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifierOf(modifier),
            tint = if (isDefault(default, 3)) LocalContentColor.current else colorOf(tint),
        )
    }

    @JvmStatic
    fun b(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Any?,
        tint: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = modifierOf(modifier),
            tint = if (isDefault(default, 3)) LocalContentColor.current else colorOf(tint),
        )
    }
}
