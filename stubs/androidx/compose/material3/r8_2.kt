// Stand-in for material3's ExposedDropdownMenu.kt facade under its minified name `r8_2`:
// `a(expanded, onExpandedChange, modifier, content)` is ExposedDropdownMenuBox, called lowered
// (with the Composer and changed flags; the shipped copy has no default mask, a null modifier is
// the empty one) or from composable code.
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

object r8_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        expanded: Boolean, onExpandedChange: Function1<*, *>, modifier: Modifier?,
        content: (ExposedDropdownMenuBoxScope, Composer, Int) -> Any?, composer: Composer, changed: Int,
    ) = invokeLowered(composer) {
        ExposedDropdownMenuBox(expanded, onExpandedChange as (Boolean) -> Unit, modifierOf(modifier)) {
            content(this, currentComposer, 0)
        }
    }

    @Composable
    @JvmName("aComposable")
    fun a(
        expanded: Boolean, onExpandedChange: (Boolean) -> Unit, modifier: Modifier?,
        content: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
    ) = ExposedDropdownMenuBox(expanded, onExpandedChange, modifierOf(modifier), content)
}
