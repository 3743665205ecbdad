package androidx.biometric.internal.viewmodel

import com.fenlavel.conversation.ui.`ConversationViewModel$special$$inlined$map$8$2`
import com.fenlavel.datastore.`BooperDataStore$proModeFlow$$inlined$map$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.i1_2

/** Forwards the values of [d] through the transform selected by [c]. */
class f_2(
    val d: Flow<*>,
    val c: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // 0 keeps only true values, 1 requires d to be an i1_2 and reads its c, and every other
        // value of c uses the last branch.
        when (c) {
            // Only values that are true are passed on.
            0 -> d.collect(FlowCollector<Any?> { value ->
                if (value as Boolean) collector.emit(value)
            })
            1 -> (d as i1_2<*>).c.collect(`ConversationViewModel$special$$inlined$map$8$2`(collector))
            else -> d.collect(`BooperDataStore$proModeFlow$$inlined$map$1$2`(collector))
        }
    }
}
