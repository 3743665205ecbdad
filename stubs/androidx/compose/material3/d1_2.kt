// Stand-in for material3's Button.kt facade under its minified name `d1_2`, as the app's lowered
// code calls it (the shipped copies left out the parameters no caller set):
// `a` Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content),
// `c` OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content),
// `d` TextButton(onClick, modifier, enabled, shape, colors, elevation, content).
// The default masks keep the library's bit positions (interactionSource 8, content 9); arguments
// left out take ButtonDefaults' values as in the library. `a` also has a composable form for the
// callers that name their arguments.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object d1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        content: (RowScope, Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        Button(
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 2)) true else enabled,
            shape = if (isDefault(default, 3) || shape == null) ButtonDefaults.shape else shape,
            colors = if (isDefault(default, 4) || colors == null) ButtonDefaults.buttonColors() else colors,
            elevation = if (isDefault(default, 5)) ButtonDefaults.buttonElevation() else elevation,
            border = if (isDefault(default, 6)) null else border,
            contentPadding = if (isDefault(default, 7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
        ) { content(this, currentComposer, 0) }
    }

    @Composable
    fun a(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        shape: Shape = ButtonDefaults.shape,
        colors: ButtonColors = ButtonDefaults.buttonColors(),
        elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
        border: BorderStroke? = null,
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        interactionSource: MutableInteractionSource? = null,
        content: @Composable RowScope.() -> Unit,
    ) = Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        content: (RowScope, Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        val on = if (isDefault(default, 2)) true else enabled
        OutlinedButton(
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            enabled = on,
            shape = if (isDefault(default, 3) || shape == null) ButtonDefaults.outlinedShape else shape,
            colors = if (isDefault(default, 4) || colors == null) ButtonDefaults.outlinedButtonColors() else colors,
            elevation = if (isDefault(default, 5)) null else elevation,
            border = if (isDefault(default, 6)) ButtonDefaults.outlinedButtonBorder(on) else border,
        ) { content(this, currentComposer, 0) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        content: (RowScope, Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        TextButton(
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 2)) true else enabled,
            shape = if (isDefault(default, 3) || shape == null) ButtonDefaults.textShape else shape,
            colors = if (isDefault(default, 4) || colors == null) ButtonDefaults.textButtonColors() else colors,
            elevation = if (isDefault(default, 5)) null else elevation,
        ) { content(this, currentComposer, 0) }
    }
}
