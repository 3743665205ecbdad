// Stand-in for material3's AppBar.kt facade under its minified name `j0_2`, as the app's lowered
// code calls it: `g` is TopAppBar(title, modifier, navigationIcon, actions, expandedHeight,
// windowInsets, colors, scrollBehavior); mask bits in parameter order. Arguments left out take
// the library's defaults (TopAppBarDefaults).
package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

object j0_2 {
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    fun g(
        title: (Composer, Int) -> Any?,
        modifier: Any?,
        navigationIcon: ((Composer, Int) -> Any?)?,
        actions: Any?,
        expandedHeight: Any?,
        windowInsets: WindowInsets?,
        colors: TopAppBarColors?,
        scrollBehavior: TopAppBarScrollBehavior?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        // A ComposableLambda (what lowered callers pass) is a Function2 first, so Kotlin's function-type
        // cast, which checks the first arity, would give null for it: it is taken as its own type.
        val actionsContent: ((RowScope, Composer, Int) -> Any?)? =
            actions as? ComposableLambda ?: actions as? Function3<RowScope, Composer, Int, Any?>
        TopAppBar(
            title = { title(currentComposer, 0) },
            modifier = modifierOf(modifier),
            navigationIcon = { navigationIcon?.invoke(currentComposer, 0) },
            actions = { if (!isDefault(default, 3) && actionsContent != null) actionsContent(this, currentComposer, 0) },
            expandedHeight = if (isDefault(default, 4)) TopAppBarDefaults.TopAppBarExpandedHeight else dpOf(expandedHeight),
            windowInsets = if (isDefault(default, 5) || windowInsets == null) TopAppBarDefaults.windowInsets else windowInsets,
            colors = if (isDefault(default, 6) || colors == null) TopAppBarDefaults.topAppBarColors() else colors,
            scrollBehavior = if (isDefault(default, 7)) null else scrollBehavior,
        )
    }
}
