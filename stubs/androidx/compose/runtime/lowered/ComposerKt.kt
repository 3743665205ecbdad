// Stand-in for the runtime's ComposerKt file facade (Kotlin can't see facades): the trace calls the
// lowered code makes, minified (`g`, `k`, `j`; `f`, `i` in the oldest) and readable, each handed on to the runtime's function.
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
    /** isTraceInProgress, as the oldest lowered code (Composer `e_2`) names it */
    @JvmStatic fun f(): Boolean = realIsTraceInProgress()
    /** traceEventEnd, as the oldest lowered code names it */
    @JvmStatic fun i() = realTraceEventEnd()

    @JvmStatic fun isTraceInProgress(): Boolean = realIsTraceInProgress()
    @JvmStatic fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) = realTraceEventStart(key, dirty1, dirty2, info)
    @JvmStatic fun traceEventEnd() = realTraceEventEnd()
}
