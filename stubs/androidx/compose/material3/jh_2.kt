// Stand-in for material3's Surface.kt facade under its minified name `jh_2`, as the app's lowered
// code calls it: `a` Surface(modifier, shape, color, contentColor, tonalElevation,
// shadowElevation, border, content), `c` the clickable Surface(onClick, modifier, enabled, shape,
// color, contentColor, tonalElevation, shadowElevation, border, interactionSource, content); mask
// bits in parameter order. Arguments left out take the library's defaults.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object jh_2 {
    @JvmStatic
    fun a(
        modifier: Any?, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Any?,
        shadowElevation: Any?, border: BorderStroke?, content: (Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        val surface = if (isDefault(default, 2)) MaterialTheme.colorScheme.surface else colorOf(color)
        Surface(
            modifier = modifierOf(modifier),
            shape = if (isDefault(default, 1) || shape == null) RectangleShape else shape,
            color = surface,
            contentColor = if (isDefault(default, 3)) contentColorFor(surface) else colorOf(contentColor),
            tonalElevation = if (isDefault(default, 4)) 0.dp else dpOf(tonalElevation),
            shadowElevation = if (isDefault(default, 5)) 0.dp else dpOf(shadowElevation),
            border = if (isDefault(default, 6)) null else border,
        ) { content(currentComposer, 0) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Shape?, color: Any?, contentColor: Any?,
        tonalElevation: Any?, shadowElevation: Any?, border: BorderStroke?,
        interactionSource: MutableInteractionSource?, content: (Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        val surface = if (isDefault(default, 4)) MaterialTheme.colorScheme.surface else colorOf(color)
        Surface(
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 2)) true else enabled,
            shape = if (isDefault(default, 3) || shape == null) RectangleShape else shape,
            color = surface,
            contentColor = if (isDefault(default, 5)) contentColorFor(surface) else colorOf(contentColor),
            tonalElevation = if (isDefault(default, 6)) 0.dp else dpOf(tonalElevation),
            shadowElevation = if (isDefault(default, 7)) 0.dp else dpOf(shadowElevation),
            border = if (isDefault(default, 8)) null else border,
            interactionSource = if (isDefault(default, 9)) null else interactionSource,
        ) { content(currentComposer, 0) }
    }
}
