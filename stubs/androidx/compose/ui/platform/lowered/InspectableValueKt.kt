// Stand-in for ui-platform's InspectableValueKt facade (Kotlin callers change the import):
// a = NoInspectorInfo (the inspector info lambda composed modifiers pass when they give none).
package androidx.compose.ui.platform.lowered

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

object InspectableValueKt {
    @JvmField
    val a: (InspectorInfo) -> Unit = NoInspectorInfo
}
