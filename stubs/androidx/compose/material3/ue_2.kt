// Stand-in for material3's Scaffold.kt facade under its minified name `ue_2`, as the app's lowered
// code calls it: `a` is Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
// floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content); mask
// bits in that order. Arguments left out take the library's defaults; the FAB position comes as
// its Int (Start 0, Center 1, End 2, EndOverlay 3).
package androidx.compose.material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

object ue_2 {
    @JvmStatic
    fun a(
        modifier: Any?, topBar: ((Composer, Int) -> Any?)?, bottomBar: ((Composer, Int) -> Any?)?,
        snackbarHost: ((Composer, Int) -> Any?)?, floatingActionButton: ((Composer, Int) -> Any?)?,
        floatingActionButtonPosition: Int, containerColor: Any?, contentColor: Any?,
        contentWindowInsets: WindowInsets?, content: (PaddingValues, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        fun slot(bit: Int, lowered: ((Composer, Int) -> Any?)?): @Composable () -> Unit =
            if (isDefault(default, bit) || lowered == null) ({}) else ({ lowered(currentComposer, 0) })
        val container = if (isDefault(default, 6)) MaterialTheme.colorScheme.background else colorOf(containerColor)
        Scaffold(
            modifier = modifierOf(modifier),
            topBar = slot(1, topBar),
            bottomBar = slot(2, bottomBar),
            snackbarHost = slot(3, snackbarHost),
            floatingActionButton = slot(4, floatingActionButton),
            floatingActionButtonPosition = if (isDefault(default, 5)) FabPosition.End else fabPositionOf(floatingActionButtonPosition),
            containerColor = container,
            contentColor = if (isDefault(default, 7)) contentColorFor(container) else colorOf(contentColor),
            contentWindowInsets = if (isDefault(default, 8) || contentWindowInsets == null) ScaffoldDefaults.contentWindowInsets else contentWindowInsets,
        ) { padding -> content(padding, currentComposer, 0) }
    }

    private fun fabPositionOf(value: Int): FabPosition = when (value) {
        0 -> FabPosition.Start
        1 -> FabPosition.Center
        3 -> FabPosition.EndOverlay
        else -> FabPosition.End
    }
}
