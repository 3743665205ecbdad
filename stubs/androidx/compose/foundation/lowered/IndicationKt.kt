// Stand-in for foundation's IndicationKt facade (Kotlin callers change the import):
// a = LocalIndication.
package androidx.compose.foundation.lowered

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.ProvidableCompositionLocal

object IndicationKt {
    @JvmField
    val a: ProvidableCompositionLocal<Indication> = LocalIndication
}
