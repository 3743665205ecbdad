package app.media.util

import androidx.compose.runtime.Composer

/**
 * Minified helpers of the lowered Compose code: Z updates a restarted composable's changed
 * flags, U reads a string resource through the passed Composer.
 */
object m_2 {
    @JvmStatic
    fun Z(flags: Int): Int = StringResources.updateChangedFlags(flags)

    @JvmStatic
    fun U(composer: Composer, id: Int): String = StringResources.stringResource(composer, id)
}
