/*
 * Declares the analytics contract for tracking events with key-value properties, formatting
 * properties as a query string, flushing, recording errors and resetting, plus two small holder
 * types.
 */
package com.fenlavel.analytics

interface Analytics {
    fun track(name: String, vararg properties: Pair<String, Any?>)

    fun toQueryString(vararg properties: Pair<String, Any?>): String

    fun trackWithContext(name: String, vararg properties: Pair<String, Any>?)

    fun flush()

    fun recordError(error: Exception)

    fun isEnabled(): Boolean

    fun reset()

    class AnalyticsHandles {
        var layoutScope: Any? = null
        // A function type rather than a stored value, so the result is read only when it is
        // invoked.
        var activity: (() -> Any?)? = null
        var viewModel: Any? = null
    }

    data class FunnelStep(val name: String, val index: Int)
}
