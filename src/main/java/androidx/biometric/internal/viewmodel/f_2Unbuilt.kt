package androidx.biometric.internal.viewmodel

import com.fenlavel.conversation.ui.`ConversationViewModel$special$$inlined$map$8$2`
import com.fenlavel.datastore.`BooperDataStore$proModeFlow$$inlined$map$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Cases of the R8-merged flow holder f_2 that nothing constructs (the tree builds f_2 with 0 only,
// in FingerprintDialogViewModel), kept out of the build (excluded.txt): they collect through
// compiler-made classes of ConversationViewModel and BooperDataStore (`$special$$inlined$map$8$2`,
// `$proModeFlow$$inlined$map$1$2`), which no source names. f_2.kt keeps case 0.
class f_2Unbuilt(
    val d: Flow<*>,
    val c: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (c) {
            1 -> (d as StateFlow<*>).c.collect(`ConversationViewModel$special$$inlined$map$8$2`(collector))
            else -> d.collect(`BooperDataStore$proModeFlow$$inlined$map$1$2`(collector))
        }
    }
}
