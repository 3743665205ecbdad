// Stand-in: `androidx.compose.runtime.h_2` is the minified ComposerKt of the older lowered code
// (Composer `f_2`): the trace calls `g` (isTraceInProgress), `k` (traceEventStart) and `j`
// (traceEventEnd), each handed on to the runtime's function.
package androidx.compose.runtime

object h_2 {
    @JvmStatic fun g(): Boolean = isTraceInProgress()
    @JvmStatic fun k(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)
    @JvmStatic fun j() = traceEventEnd()
}
