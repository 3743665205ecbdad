// Stand-in for material3's Typography.kt facade under its minified name `rk_2`: `a` is
// LocalTypography.
package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal

object rk_2 {
    /** LocalTypography. */
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = androidx.compose.material3.lowered.MaterialLocals.typography()
}
