/*
 * Mutable reporter settings: library metadata, an optional session and flush policy, a replaceable
 * logger, fixed batch and queue limits, and event exclusions.
 */
package app.metrics

import androidx.camera.camera2.internal.y_2
import com.rudderstack.android.ruddermetricsreporterandroid.LibraryMetadata
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.g_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.j
import dm.e_2

class ReporterConfig(var libraryMetadata: LibraryMetadata) {
    var sessionId: String? = null
    var flushPolicy: y_2? = null
    val errorHandler = g_2(e_2(0))
    var logger: MetricsLogger = j.a
    val flushBatchSize: Int = 100
    val maxQueueSize: Int = 1000
    val emptyStringSet = setOf<String>()
    /**
     * Starts as the shared empty set, so no event is excluded by default.
     */
    var excludedEvents: Set<String> = emptyStringSet
}
