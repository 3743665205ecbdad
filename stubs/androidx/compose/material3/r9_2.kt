// Stand-in for material3's IconButton.kt facade under its minified name `r9_2`, as the app's
// lowered code calls it: `b` is IconButton(onClick, modifier, enabled, colors, shape, content)
// (the shipped copy left out interactionSource, which no caller set; mask bits: enabled 2,
// colors 3, interactionSource 4, shape 5, content 6). Arguments left out take
// IconButtonDefaults' values as in the library. `b` also has a composable form for the callers
// that name their arguments.
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object r9_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        colors: IconButtonColors?,
        shape: Shape?,
        content: (Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        IconButton(
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 2)) true else enabled,
            colors = if (isDefault(default, 3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
            shape = if (isDefault(default, 5) || shape == null) IconButtonDefaults.standardShape else shape,
        ) { content(currentComposer, 0) }
    }

    @Composable
    fun b(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
        interactionSource: MutableInteractionSource? = null,
        shape: Shape = IconButtonDefaults.standardShape,
        content: @Composable () -> Unit,
    ) = IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content)
}
