// Stand-in for the minified library facade `b_2` whose `H()` the app's theme calls as the default
// of its dark flag: Compose foundation's isSystemInDarkTheme().
package io.sentry.config

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

object b_2 {
    @Composable
    @JvmStatic
    fun H(): Boolean = isSystemInDarkTheme()
}
