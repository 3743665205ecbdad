// Stand-in for material3's NavigationDrawer.kt facade under its minified name `fd_2`, as the app's
// lowered code calls it: `c` = ModalDrawerSheet(drawerState, drawerShape, drawerContainerColor,
// drawerContentColor, drawerTonalElevation, windowInsets, content) (the shipped copy left out the
// modifier); colours come as packed Longs, the elevation as a number of dp.
package androidx.compose.material3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.invokeContent
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object fd_2 {
    @JvmStatic
    fun c(
        drawerState: DrawerState,
        drawerShape: Shape,
        drawerContainerColor: Long,
        drawerContentColor: Long,
        drawerTonalElevation: Float,
        windowInsets: WindowInsets,
        content: Any,
        composer: Composer,
        changed: Int,
    ) = invokeLowered(composer) {
        ModalDrawerSheet(
            drawerState, Modifier, drawerShape, colorOf(drawerContainerColor), colorOf(drawerContentColor),
            dpOf(drawerTonalElevation), windowInsets,
        ) {
            invokeContent<Any?>(content, this, currentComposer, 0)
        }
    }
}
