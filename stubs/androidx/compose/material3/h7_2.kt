// Stand-in for material3's Divider.kt facade under its minified name `h7_2`, as the app's lowered
// code calls it: HorizontalDivider(modifier, thickness, color); `a` is the copy that takes every
// argument, `b` the one with the default mask (modifier 0, thickness 1, color 2), where left-out
// arguments take DividerDefaults' values.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer

object h7_2 {
    @JvmStatic
    fun a(modifier: Any?, thickness: Any?, color: Any?, composer: Composer, changed: Int) =
        b(modifier, thickness, color, composer, changed, 0)

    @JvmStatic
    fun b(modifier: Any?, thickness: Any?, color: Any?, composer: Composer, changed: Int, default: Int) =
        invokeLowered(composer) {
            HorizontalDivider(
                modifier = modifierOf(modifier),
                thickness = if (isDefault(default, 1)) DividerDefaults.Thickness else dpOf(thickness),
                color = if (isDefault(default, 2)) DividerDefaults.color else colorOf(color),
            )
        }
}
