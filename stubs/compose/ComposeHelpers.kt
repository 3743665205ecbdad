// Stand-in: `ComposeHelpers`, the name the app gives a class that R8 merged from Compose library
// statics its lowered code calls: updateChangedFlags (runtime), stringResource /
// pluralStringResource (ui.res, run from the passed Composer), Spacer (foundation-layout, run from
// the passed Composer) and the outlined materializer-then-group step (see content.ComposeContentHost).
package compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.lowered.runComposable

object ComposeHelpers {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = fenralia.ChangedFlags.updateChangedFlags(flags)

    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = runComposable(composer, 0) { stringResource(id) }

    @JvmStatic
    fun formattedStringResource(id: Int, formatArgs: Array<*>, composer: Composer): String =
        runComposable(composer, 0) { stringResource(id, *formatArgs.map { it ?: "null" }.toTypedArray()) }

    @JvmStatic
    fun pluralStringResource(id: Int, count: Int, formatArgs: Array<*>, composer: Composer): String =
        runComposable(composer, 0) { pluralStringResource(id, count, *formatArgs.map { it ?: "null" }.toTypedArray()) }

    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = runComposable(composer, 0) { Spacer(modifier) }

    @JvmStatic
    fun materialize(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) =
        content.ComposeContentHost.invokeContent(changed, materializer, updater, composer, key)
}
