// Stand-in: `ag.m_2`, a minified helper class of the shipped build that the lowered Compose code
// calls by hand. Z (updateChangedFlags) is Compose's updateChangedFlags of a restarted composable,
// U/T read a string resource (with format arguments) through the passed Composer, b lays out a
// Spacer; each hands on to the served runtime, running the library's composable from the passed
// Composer as the runtime invokes a composable lambda.
package ag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lowered.invokeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Suppress("UNCHECKED_CAST")
object m_2 {
    private val byId: @Composable (Int) -> String = { stringResource(it) }
    private val withArgs: @Composable (Int, Array<Any?>) -> String =
        { id, args -> stringResource(id, *(args as Array<out Any>)) }
    private val spacer: @Composable (Modifier) -> Unit = { Spacer(it) }

    @JvmStatic
    fun Z(flags: Int): Int = recompose.ChangedFlags.updateChangedFlags(flags)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = Z(flags)

    @JvmStatic
    fun U(composer: Composer, id: Int): String = invokeContent(byId, id, composer, 0)

    @JvmStatic
    fun T(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        invokeContent(withArgs, id, formatArgs, composer, 0)

    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) {
        invokeContent<Any?>(spacer, modifier, composer, 0)
    }
}
