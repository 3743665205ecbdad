// Stand-in for ui-platform's InspectionModeKt facade (Kotlin callers change the import):
// a = LocalInspectionMode.
package androidx.compose.ui.platform.lowered

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode

object InspectionModeKt {
    @JvmField
    val a: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}
