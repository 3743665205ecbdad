/*
 * Provides a composition local that falls back to a new HazeState when nothing provides one.
 */
package dev.chrisbanes.haze

import androidx.compose.runtime.staticCompositionLocalOf

object HazeDefaults {
  internal val defaultState =
    staticCompositionLocalOf<HazeState> { HazeState() }
}
