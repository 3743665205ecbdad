// Stand-in for material3's menu facade (AndroidMenu.android.kt) under its minified name `u_2`, as
// the app's lowered code calls it: `a` DropdownMenu(expanded, onDismissRequest, modifier, offset,
// scrollState, properties, shape, containerColor, tonalElevation, shadowElevation, content) (the
// shipped copy left out border; mask bits keep the library's places, border 10, content 11), `b`
// DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors,
// contentPadding) (interactionSource, bit 8, left out). Arguments left out take the library's
// defaults.
package androidx.compose.material3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.dpOffsetOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

object u_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: Any?, offset: Any?, scrollState: ScrollState?,
        properties: PopupProperties?, shape: Shape?, containerColor: Any?, tonalElevation: Any?,
        shadowElevation: Any?, content: (ColumnScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest as () -> Unit,
            modifier = modifierOf(modifier),
            offset = if (isDefault(default, 3)) DpOffset(0.dp, 0.dp) else dpOffsetOf(offset),
            scrollState = if (isDefault(default, 4) || scrollState == null) rememberScrollState() else scrollState,
            properties = if (isDefault(default, 5) || properties == null) PopupProperties(focusable = true) else properties,
            shape = if (isDefault(default, 6) || shape == null) MenuDefaults.shape else shape,
            containerColor = if (isDefault(default, 7)) MenuDefaults.containerColor else colorOf(containerColor),
            tonalElevation = if (isDefault(default, 8)) MenuDefaults.TonalElevation else dpOf(tonalElevation),
            shadowElevation = if (isDefault(default, 9)) MenuDefaults.ShadowElevation else dpOf(shadowElevation),
        ) { content(this, currentComposer, 0) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: (Composer, Int) -> Any?, onClick: Function0<*>, modifier: Any?, leadingIcon: ((Composer, Int) -> Any?)?,
        trailingIcon: ((Composer, Int) -> Any?)?, enabled: Boolean, colors: MenuItemColors?,
        contentPadding: PaddingValues?, composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        fun slot(bit: Int, lowered: ((Composer, Int) -> Any?)?): (@Composable () -> Unit)? =
            if (isDefault(default, bit) || lowered == null) null else ({ lowered(currentComposer, 0) })
        DropdownMenuItem(
            text = { text(currentComposer, 0) },
            onClick = onClick as () -> Unit,
            modifier = modifierOf(modifier),
            leadingIcon = slot(3, leadingIcon),
            trailingIcon = slot(4, trailingIcon),
            enabled = if (isDefault(default, 5)) true else enabled,
            colors = if (isDefault(default, 6) || colors == null) MenuDefaults.itemColors() else colors,
            contentPadding = if (isDefault(default, 7) || contentPadding == null) MenuDefaults.DropdownMenuItemContentPadding else contentPadding,
        )
    }
}
