// Stand-in for material3's Button.kt facade (ButtonKt), which Kotlin source can't name, with the
// members the app's lowered code calls: `a` Button, `b` OutlinedButton, `c` TextButton with all
// ten parameters (onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
// interactionSource, content; mask bits in that order), and `TextButton` the trimmed nine-argument
// copy without interactionSource. Arguments left out take ButtonDefaults' values as in the library.
package androidx.compose.material3.lowered

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Shape

object ButtonKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: (RowScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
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
            interactionSource = if (isDefault(default, 8)) null else interactionSource,
        ) { content(this, currentComposer, 0) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: (RowScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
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
            contentPadding = if (isDefault(default, 7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            interactionSource = if (isDefault(default, 8)) null else interactionSource,
        ) { content(this, currentComposer, 0) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: (RowScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        TextButton(
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 2)) true else enabled,
            shape = if (isDefault(default, 3) || shape == null) ButtonDefaults.textShape else shape,
            colors = if (isDefault(default, 4) || colors == null) ButtonDefaults.textButtonColors() else colors,
            elevation = if (isDefault(default, 5)) null else elevation,
            border = if (isDefault(default, 6)) null else border,
            contentPadding = if (isDefault(default, 7) || contentPadding == null) ButtonDefaults.TextButtonContentPadding else contentPadding,
            interactionSource = if (isDefault(default, 8)) null else interactionSource,
        ) { content(this, currentComposer, 0) }
    }

    @JvmStatic
    fun TextButton(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        content: (RowScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = c(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, content, composer, changed, default)
}
