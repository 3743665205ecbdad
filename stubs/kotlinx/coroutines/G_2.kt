// Stand-in: `kotlinx.coroutines.G_2`, a minified class of the shipped build (R8 moved it into this
// package) that the app's composables call to read the app theme: p = the colour scheme and
// s = the typography in force (MaterialTheme's, which theme.AppTheme provides), g lays out a
// Spacer. Each takes the Composer by hand (lowered callers) or runs as a composable; the lowered
// forms run the library's composable from the passed Composer as the runtime invokes a
// composable lambda. Members are minified field letters: see androidx.compose.material3.lowered.
package kotlinx.coroutines

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lowered.invokeContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object G_2 {
    private val colorScheme: @Composable () -> ColorScheme = { MaterialTheme.colorScheme }
    private val typography: @Composable () -> Typography = { MaterialTheme.typography }
    private val spacer: @Composable (Modifier) -> Unit = { Spacer(it) }

    /** The app theme's colour scheme (MaterialTheme.colorScheme). */
    @JvmStatic
    fun p(composer: Composer, changed: Int): ColorScheme =
        (colorScheme as (Composer, Int) -> ColorScheme)(composer, 0)

    @Composable
    @JvmName("pComposable")
    fun p(): ColorScheme = MaterialTheme.colorScheme

    /** The app theme's typography (MaterialTheme.typography). */
    @JvmStatic
    fun s(composer: Composer, changed: Int): Typography =
        (typography as (Composer, Int) -> Typography)(composer, 0)

    @Composable
    @JvmName("sComposable")
    fun s(): Typography = MaterialTheme.typography

    /** Spacer(modifier). */
    @JvmStatic
    fun g(modifier: Modifier, composer: Composer, changed: Int) {
        invokeContent<Any?>(spacer, modifier, composer, 0)
    }

    @Composable
    @JvmName("gComposable")
    fun g(modifier: Modifier) = Spacer(modifier)
}
