// Stand-in names for material3's LocalColorScheme and LocalTypography, which Kotlin sees as
// internal but the app's code imports by name: callers import these instead.
package androidx.compose.material3.lowered

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

/** material3's LocalColorScheme. */
val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = MaterialLocals.colorScheme()

/** material3's LocalTypography. */
val LocalTypography: ProvidableCompositionLocal<Typography> = MaterialLocals.typography()
