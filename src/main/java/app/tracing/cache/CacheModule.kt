/*
 * Builds four caches, for traces, spans, transactions and metrics, each from the application
 * context and the same tracing config.
 */
package app.tracing.cache

import android.content.Context
import app.tracing.config.TracingConfig

/**
 * Module that provides different caches
 */
internal class CacheModule(@JvmField val context: Context, config: TracingConfig) {
    /**
     * Each cache gets the application context, not the context passed in.
     */
    @JvmField val traces: Cache = TracesCache(context.applicationContext, config)
    /**
     * Only spans is exposed as its concrete type; the others are reachable only through Cache.
     */
    @JvmField val spans: SpansCache = SpansCache(context.applicationContext, config)
    @JvmField val transactions: Cache = TransactionsCache(context.applicationContext, config)
    @JvmField val metrics: Cache = MetricsCache(context.applicationContext, config)
}
