// Stand-in for the runtime's ComposerKt file facade (Kotlin can't see facades): the trace calls the
// lowered code makes, minified (`g`, `k`, `j`) and readable, each handed on to the runtime's function.
package androidx.compose.runtime.lowered

import androidx.compose.runtime.isTraceInProgress as realIsTraceInProgress
import androidx.compose.runtime.traceEventEnd as realTraceEventEnd
import androidx.compose.runtime.traceEventStart as realTraceEventStart

object ComposerKt {
    /** isTraceInProgress */
    @JvmStatic fun g(): Boolean = realIsTraceInProgress()
    /** traceEventStart(key, dirty1, dirty2, info) */
    @JvmStatic fun k(key: Int, dirty1: Int, dirty2: Int, info: String) = realTraceEventStart(key, dirty1, dirty2, info)
    /** traceEventEnd */
    @JvmStatic fun j() = realTraceEventEnd()

    @JvmStatic fun isTraceInProgress(): Boolean = realIsTraceInProgress()
    @JvmStatic fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) = realTraceEventStart(key, dirty1, dirty2, info)
    @JvmStatic fun traceEventEnd() = realTraceEventEnd()
}
