package app.util

import androidx.compose.runtime.Composable

/** Whether the window is wider than the compact width class, as a property of the composition. */
val isNotCompactWidth: Boolean
    @Composable get() = app.util5.isNotCompactWidth()
