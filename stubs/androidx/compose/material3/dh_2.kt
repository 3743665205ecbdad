// Stand-in for material3's Snackbar.kt facade under its minified name `dh_2`, as the app's lowered
// code calls it: `c(snackbarData, modifier, shape, containerColor, contentColor, actionColor,
// actionContentColor, dismissActionContentColor, composer, changed, default)` is
// Snackbar(snackbarData, ...), whose shipped copy left out actionOnNewLine (mask bits keep the
// library's places: modifier 1, actionOnNewLine 2, shape 3, colours 4-8). Arguments left out take
// SnackbarDefaults' values.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

object dh_2 {
    @JvmStatic
    fun c(
        snackbarData: SnackbarData, modifier: Any?, shape: Shape?, containerColor: Any?, contentColor: Any?,
        actionColor: Any?, actionContentColor: Any?, dismissActionContentColor: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        Snackbar(
            snackbarData = snackbarData,
            modifier = modifierOf(modifier),
            shape = if (isDefault(default, 3) || shape == null) SnackbarDefaults.shape else shape,
            containerColor = if (isDefault(default, 4)) SnackbarDefaults.color else colorOf(containerColor),
            contentColor = if (isDefault(default, 5)) SnackbarDefaults.contentColor else colorOf(contentColor),
            actionColor = if (isDefault(default, 6)) SnackbarDefaults.actionColor else colorOf(actionColor),
            actionContentColor = if (isDefault(default, 7)) SnackbarDefaults.actionContentColor else colorOf(actionContentColor),
            dismissActionContentColor = if (isDefault(default, 8)) SnackbarDefaults.dismissActionContentColor else colorOf(dismissActionContentColor),
        )
    }
}
