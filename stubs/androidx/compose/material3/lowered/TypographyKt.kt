// Stand-in for material3's Typography.kt facade (TypographyKt), which Kotlin source can't name:
// `a` and `LocalTypography` are the LocalTypography that the app's lowered code reads.
package androidx.compose.material3.lowered

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object TypographyKt {
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = MaterialLocals.typography()

    @JvmField
    val LocalTypography: ProvidableCompositionLocal<Typography> = a
}
