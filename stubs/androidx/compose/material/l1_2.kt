// Stand-in for compose material's Icon.kt facade under its minified name `l1_2`, as the app's
// lowered code calls it: `a` Icon(painter, contentDescription, modifier, tint) with its default
// mask (modifier bit 2, tint bit 3; a tint left out is the content colour at the content alpha).
package androidx.compose.material

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object l1_2 {
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Any?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        invokeLowered(composer) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifierOf(modifier),
                tint = if (isDefault(default, 3)) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else colorOf(tint),
            )
        }
}
