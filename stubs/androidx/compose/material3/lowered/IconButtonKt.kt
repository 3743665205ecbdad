// Stand-in for material3's IconButton.kt facade (IconButtonKt), which Kotlin source can't name,
// with the members the app's lowered code calls: `a` IconButton(onClick, modifier, enabled,
// colors, interactionSource, content) (the form without shape; mask bits in that order), `b` the
// trimmed IconButton with shape that `r9_2.b` also is.
package androidx.compose.material3.lowered

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.r9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object IconButtonKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: (Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        IconButton(
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 2)) true else enabled,
            colors = if (isDefault(default, 3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
            interactionSource = if (isDefault(default, 4)) null else interactionSource,
        ) { content(currentComposer, 0) }
    }

    @JvmStatic
    fun b(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, shape: Shape?,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = r9_2.b(onClick, modifier, enabled, colors, shape, content, composer, changed, default)
}
