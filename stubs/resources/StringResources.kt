// Stand-in: Compose's string resource lookup (androidx.compose.ui.res.stringResource, served) as
// the app's lowered code calls it, with the Composer passed by hand. Each call runs the real
// composable from that Composer, as the runtime invokes a composable lambda.
package resources

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lowered.invokeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object StringResources {
    private val byId: @Composable (Int) -> String = { androidx.compose.ui.res.stringResource(it) }
    private val withArgs: @Composable (Int, Array<Any?>) -> String =
        @Suppress("UNCHECKED_CAST") { id, args -> androidx.compose.ui.res.stringResource(id, *(args as Array<out Any>)) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun stringResource(id: Int, composer: Composer, changed: Int): String =
        invokeContent(byId, id, composer, changed)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun stringResource(id: Int, formatArgs: Array<Any?>, composer: Composer, changed: Int): String =
        invokeContent(withArgs, id, formatArgs, composer, changed)

    @JvmName("stringResourceComposable")
    @Composable
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

    @JvmStatic fun getString(id: Int, composer: Composer, changed: Int): String = stringResource(id, composer, changed)
    @JvmStatic fun string(id: Int, composer: Composer, changed: Int): String = stringResource(id, composer, changed)

    /** The modifier a full screen's Scaffold gets: the whole available space. */
    @JvmStatic fun screenModifier(modifier: Modifier): Modifier = modifier.fillMaxSize()

    /** The modifier the inbox's floating action button gets from its previews: as passed. */
    @JvmStatic fun fabModifier(modifier: Modifier): Modifier = modifier
}
